// Stand-in: map plugin camera listener (obfuscated).
package b2

import com.mapbox.maps.CameraState

fun interface h {
  fun a(cameraState: CameraState)
}
