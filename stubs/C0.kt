// Stand-in for the transport library's obfuscated client metrics types.
package C0

class a_2 {
  var b: Any? = null
  var c: MutableList<Any?> = ArrayList()
  var d: Any? = null
  var e: String = ""

  fun build() = b_2(b, c, d, e)
}

// c: one (log source, list of (reason, dropped count)) a log source.
data class b_2(val b: Any?, val c: List<Any?>, val d: Any?, val e: String) {
  companion object {
    val e = b_2(null, emptyList(), null, "")
  }
}

enum class d_2 { MESSAGE_TOO_OLD }
