// Stand-in: CameraX dual surface processor (host).
package androidx.camera.core.processing.concurrent

import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter

class DualSurfaceProcessor : DefaultSurfaceProcessor() {
  companion object {
    fun h(processor: DualSurfaceProcessor, range: DynamicRange, map: Map<*, *>,
          completer: CallbackToFutureAdapter.Completer<*>) = DefaultSurfaceProcessor.d(processor, range, map, completer)
  }
}
