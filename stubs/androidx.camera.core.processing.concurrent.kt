// Stand-in: CameraX dual surface processor (host).
package androidx.camera.core.processing.concurrent

import androidx.camera.core.DynamicRange

class DualSurfaceProcessor {
  val setUps = ArrayList<Pair<DynamicRange, Map<*, *>>>()

  companion object {
    fun h(processor: DualSurfaceProcessor, range: DynamicRange, map: Map<*, *>,
          completer: androidx.concurrent.futures.k_2) {
      processor.setUps.add(range to map)
      completer.set(null)
    }
  }
}
