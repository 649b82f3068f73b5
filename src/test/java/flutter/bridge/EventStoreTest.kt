/*
 * Runs the event store's upkeep steps, chosen by TaskAdapter's int, against a Robolectric SQLite
 * database seeded with contexts, events and dropped counts. It checks what each step reads,
 * deletes, merges, stamps or schedules. It also checks that a step made to fail inside the store's
 * transaction leaves every table as it was.
 */
package flutter.bridge

import android.database.sqlite.SQLiteException

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventStoreTest {
  // Now is 1,000,000 ms and events live 600,000 ms: those before 400,000 are expired.
  private val store = G0.h(RuntimeEnvironment.getApplication(), { 1_000_000L }, G0.Config(600_000))
  /**
   * The rows seeded below are written through the store's own writable database, so they are
   * exactly what the upkeep steps see.
   */
  private val db = store.b()

  init {
    fun rows(sql: String, vararg rows: Array<Any>) = rows.forEach { db.execSQL(sql, it) }
    rows("INSERT INTO transport_contexts VALUES (?, ?, ?)", arrayOf(1, "cct", 0), arrayOf(2, "flg", 1))
    // Three of the five events are older than 400,000 and so expired: the ones at 100, 399,999 and
    // 300,000.
    rows("INSERT INTO events VALUES (?, ?, ?)", arrayOf(1, "cct", 100), arrayOf(1, "cct", 399_999),
      arrayOf(1, "cct", 900_000), arrayOf(2, "flg", 300_000), arrayOf(2, "flg", 400_000))
    // cct has rows for reasons 0 and 3, and app has a row for reason 1.
    rows("INSERT INTO log_event_dropped VALUES (?, ?, ?)", arrayOf("cct", 0, 5), arrayOf("cct", 3, 2), arrayOf("app", 1, 7))
  }

  @After
  fun close() = store.close()

  private fun query(sql: String) =
    db.rawQuery(sql, null).use { c -> List(c.count) { c.moveToNext(); List(c.columnCount) { c.getString(it) } } }

  private val dropped = "SELECT * FROM log_event_dropped ORDER BY log_source, reason"

  @Test
  fun upkeepReadsCleansClearsAndSchedules() {
    // Step 1 is expected to build a metrics object whose c list pairs each log source with its
    // (reason, count) pairs.
    val metrics = TaskAdapter(store, 1).a() as C0.b_2
    assertEquals(setOf("cct" to listOf(0 to 5L, 3 to 2L), "app" to listOf(1 to 7L)), metrics.c.toSet())

    // Step 2 deletes the three expired events and counts them as dropped under reason 0, the
    // ordinal of MESSAGE_TOO_OLD. The two cct events raise cct's reason 0 from 5 to 7, and the one
    // flg event adds a new flg row with a count of 1.
    assertEquals(3, TaskAdapter(store, 2).a())
    assertEquals(listOf(listOf("900000"), listOf("400000")), query("SELECT timestamp_ms FROM events"))
    assertEquals(listOf(listOf("app", "1", "7"), listOf("cct", "0", "7"), listOf("cct", "3", "2"), listOf("flg", "0", "1")),
      query(dropped))

    // Step 3 is expected to clear every dropped count and store the clock's 1,000,000 as the last
    // metrics upload time.
    TaskAdapter(F0.m_2(store), 3).a()
    assertEquals(listOf(emptyList(), listOf(listOf("1000000"))), listOf(query(dropped), query("SELECT * FROM global_log_event_state")))

    val scheduler = F0.Scheduler()
    TaskAdapter(F0.o_2(store, scheduler), 4).a()
    // Step 4 schedules each context that still has events, with attempt 1 and no force. The
    // remaining events at 900,000 and 400,000 keep both cct and flg.
    assertEquals(listOf(Triple(z0.j_2("cct", 0), 1, false), Triple(z0.j_2("flg", 1), 1, false)),
      scheduler.scheduled.sortedBy { it.first.priority })
  }

  @Test
  fun failedUpkeepCommitsNothing() {
    // These triggers make step 2's delete and step 3's stamp abort partway through.
    db.execSQL("CREATE TRIGGER no_delete BEFORE DELETE ON events BEGIN SELECT RAISE(ABORT, 'locked'); END")
    db.execSQL("CREATE TRIGGER no_stamp BEFORE UPDATE ON global_log_event_state BEGIN SELECT RAISE(ABORT, 'locked'); END")
    val before = query(dropped)
    assertThrows(SQLiteException::class.java) { TaskAdapter(store, 2).a() }
    assertThrows(SQLiteException::class.java) { TaskAdapter(F0.m_2(store), 3).a() }
    // All five events, the seeded dropped rows and the initial stamp of 0 must remain, so nothing
    // either step wrote before failing was committed.
    assertEquals(listOf(before, listOf(listOf("5")), listOf(listOf("0"))),
      listOf(query(dropped), query("SELECT COUNT(*) FROM events"), query("SELECT * FROM global_log_event_state")))
  }
}
