// Stand-in for the Mapbox Flutter plugin's offline controller (host).
package com.mapbox.maps.mapbox_maps.offline

import com.mapbox.bindgen.Expected

class OfflineController {
  companion object {
    // Hands the offline result to the callback.
    @Suppress("UNCHECKED_CAST")
    fun d(callback: Function1<*, *>, expected: Expected<*, *>, controller: OfflineController, id: String) {
      (callback as (Any?) -> Any?)(expected)
    }
  }
}
