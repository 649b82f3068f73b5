// Stand-in for an obfuscated androidx completer: keeps the values it is set to.
package androidx.concurrent.futures

class k_2 {
  val values = ArrayList<Any?>()

  fun set(value: Any?) = values.add(value)
}
