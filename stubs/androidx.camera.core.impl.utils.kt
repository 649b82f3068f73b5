// Stand-in for an obfuscated CameraX function of one argument.
package androidx.camera.core.impl.utils

fun interface a_2 {
  fun invoke(input: Any?): Any?
}
