// Stand-in for CameraX's AsyncFunction (the camera library is the host).
package androidx.camera.core.impl.utils.futures

interface AsyncFunction<I, O> {
  fun apply_2(input: I): O
}
