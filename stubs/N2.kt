// Stand-in: camera plugin function (obfuscated).
package N2

fun interface k_2 {
  fun invoke(input: Any?): Any?
}
