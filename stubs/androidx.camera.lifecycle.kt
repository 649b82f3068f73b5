// Stand-in: CameraX camera providers.
package androidx.camera.lifecycle

import androidx.camera.core.impl.utils.a_2

object LifecycleCameraProviderImpl {
  fun c(function: a_2, input: Any?) = function.invoke(input)
}

interface LifecycleCameraProvider {
  companion object {
    fun b(function: a_2, input: Any?) = function.invoke(input)
  }
}

interface ProcessCameraProvider {
  companion object {
    fun a(function: N2.k_2, input: Any?) = function.invoke(input)
  }
}
