// Stand-in: Mapbox Flutter plugin offline controller (host).
package com.mapbox.maps.mapbox_maps.offline

import com.mapbox.bindgen.Expected

class OfflineController {
  companion object {
    fun d(callback: Function1<*, *>, expected: Expected<*, *>, controller: OfflineController, id: String) {
      (callback as (Any?) -> Any?)(expected)
    }
  }
}
