// Stand-in: CameraX dual surface processor (host).
package androidx.camera.core.processing.concurrent

import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.DefaultSurfaceProcessor

class DualSurfaceProcessor : DefaultSurfaceProcessor() {
  companion object {
    fun h(processor: DualSurfaceProcessor, range: DynamicRange, map: Map<*, *>,
          completer: androidx.concurrent.futures.k_2) = DefaultSurfaceProcessor.d(processor, range, map, completer)
  }
}
