// Stand-in for an obfuscated camera plugin function of one argument.
package N2

fun interface k_2 {
  fun invoke(input: Any?): Any?
}
