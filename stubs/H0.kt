// Stand-in: transport library's unit of work (obfuscated).
package H0

interface b_2<T> {
  fun a(): T
}
