// Stand-in for an obfuscated function interface of one argument.
package o

interface a_2<I, O> {
  fun apply(input: I): O
}
