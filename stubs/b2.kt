// Stand-in for an obfuscated camera-change listener of the map plugin.
package b2

import com.mapbox.maps.CameraState

fun interface h {
  fun a(cameraState: CameraState)
}
