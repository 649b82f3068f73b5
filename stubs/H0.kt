// Stand-in for an obfuscated transport interface: a piece of work that returns a value.
package H0

interface b_2<T> {
  fun a(): T
}
