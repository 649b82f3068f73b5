// Stand-in: transport uploader parts (obfuscated) and the OS job scheduler (host).
package F0

class m_2(val i: Any)

class o_2(val b: Any, val c: Scheduler)

class Scheduler {
  val scheduled = ArrayList<Triple<z0.j_2, Int, Boolean>>()

  fun a(context: z0.j_2, attempt: Int, force: Boolean) = scheduled.add(Triple(context, attempt, force))
}
