// Stand-in: CameraX function (obfuscated).
package androidx.camera.core.impl.utils

fun interface a_2 {
  fun invoke(input: Any?): Any?
}
