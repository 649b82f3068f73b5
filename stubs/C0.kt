// Stand-in: transport library's client metrics (obfuscated).
package C0

class a_2 {
  var b: Any? = null
  var c: MutableList<Any?> = ArrayList()
  var d: Any? = null
  var e: String = ""

  fun build() = b_2(b, c, d, e)
}

data class b_2(val b: Any?, val c: List<Any?>, val d: Any?, val e: String) {
  companion object {
    val e = b_2(null, emptyList(), null, "")
  }
}

enum class d_2 { MESSAGE_TOO_OLD }
