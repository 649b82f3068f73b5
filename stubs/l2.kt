// Stand-in for obfuscated plugin functions of one argument.
package l2

fun interface n_2 {
  fun invoke(input: Any?): Any?
}

fun interface f_2 {
  fun invoke(input: Any?): Any?
}
