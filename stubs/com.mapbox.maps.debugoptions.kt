// Stand-in: Mapbox debug options controller (host).
package com.mapbox.maps.debugoptions

import com.mapbox.maps.CameraChangedCoalesced

class DebugOptionsController {
  val seen = ArrayList<CameraChangedCoalesced>()

  companion object {
    fun a(controller: DebugOptionsController, coalesced: CameraChangedCoalesced) = controller.seen.add(coalesced)
  }
}
