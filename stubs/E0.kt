// Stand-in: transport library's dropped-count reader (obfuscated).
package E0

import android.database.Cursor

// Puts one (log source, list of (reason, count)) a log source in the builder's list.
class b_2(val a: G0.h, val b: HashMap<Any?, Any?>, val c: C0.a_2, val d: Int) : (Cursor) -> Any? {

  override fun invoke(cursor: Cursor): Any? {
    while (cursor.moveToNext()) {
      val counts = b.getOrPut(cursor.getString(0)) { ArrayList<Pair<Int, Long>>() } as ArrayList<Pair<Int, Long>>
      counts.add(cursor.getInt(1) to cursor.getLong(2))
    }
    b.forEach { c.c.add(it.key to it.value) }
    return c.build()
  }
}
