// Stand-in: CameraX AsyncFunction.
package androidx.camera.core.impl.utils.futures

interface AsyncFunction<I, O> {
  fun apply_2(input: I): O
}
