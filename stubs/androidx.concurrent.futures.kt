// Stand-in: androidx completer (obfuscated).
package androidx.concurrent.futures

class k_2 {
  val values = ArrayList<Any?>()

  fun set(value: Any?) = values.add(value)
}
