// Stand-in: CameraX default surface processor (host).
package androidx.camera.core.processing

import androidx.camera.core.DynamicRange
import androidx.concurrent.futures.CallbackToFutureAdapter

open class DefaultSurfaceProcessor {
  val setUps = ArrayList<Pair<DynamicRange, Map<*, *>>>()

  companion object {
    // Records the set-up and completes at once with null. CameraX first initializes its GL
    // renderer and fails the future if that throws.
    fun d(processor: DefaultSurfaceProcessor, range: DynamicRange, map: Map<*, *>,
          completer: CallbackToFutureAdapter.Completer<*>) {
      processor.setUps.add(range to map)
      completer.set(null)
    }
  }
}
