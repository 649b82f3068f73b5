// Stand-in: transport library's active-context reader (obfuscated).
package E1

import android.database.sqlite.SQLiteDatabase

class b_2(val a: Int) : (SQLiteDatabase) -> Any? {

  /**
   * Reads only the backend name and priority of each context; the transport library's contexts
   * also carry extras, which this stub never reads.
   */
  override fun invoke(database: SQLiteDatabase): Any? = G0.h.k(database.rawQuery(
    "SELECT DISTINCT backend_name, priority FROM transport_contexts JOIN events ON context_id = transport_contexts._id",
    null)) {
    val contexts = ArrayList<z0.j_2>()
    while (it.moveToNext()) contexts.add(z0.j_2(it.getString(0), it.getInt(1)))
    contexts
  }
}
