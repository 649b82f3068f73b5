// Stand-in: function interface (obfuscated).
package o

interface a_2<I, O> {
  fun apply(input: I): O
}
