// Stand-in: transport library's event store over Android's SQLite (obfuscated).
package G0

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

fun interface Clock {
  fun g(): Long
}

// d: the clean-up age in ms.
class Config(val d: Long)

class h(context: Context, val c: Clock, val e: Config) : SQLiteOpenHelper(context, "events.db", null, 1) {

  /**
   * The tables hold only the columns this code uses; the transport library's event store schema
   * has more columns than these.
   */
  override fun onCreate(db: SQLiteDatabase) {
    db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER)")
    db.execSQL("CREATE TABLE events (context_id INTEGER, transport_name TEXT, timestamp_ms INTEGER)")
    db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER, " +
      "PRIMARY KEY (log_source, reason))")
    db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)")
    db.execSQL("INSERT INTO global_log_event_state VALUES (0)")
  }

  /**
   * Does nothing when the version changes, unlike the transport library's schema manager, which
   * runs its migrations here.
   */
  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

  fun b(): SQLiteDatabase = writableDatabase

  fun f(count: Int, reason: C0.d_2, logSource: String) = b().execSQL(
    "INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason) " +
      "DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
    arrayOf<Any>(logSource, reason.ordinal, count))

  fun d(function: (SQLiteDatabase) -> Any?): Any? {
    val database = b()
    database.beginTransaction()
    try {
      return function(database).also { database.setTransactionSuccessful() }
    } finally {
      database.endTransaction()
    }
  }

  companion object {
    fun k(cursor: Cursor, function: (Cursor) -> Any?): Any? = cursor.use(function)
  }
}
