// Stand-in: plugin functions (obfuscated).
package l2

fun interface n_2 {
  fun invoke(input: Any?): Any?
}

fun interface f_2 {
  fun invoke(input: Any?): Any?
}
