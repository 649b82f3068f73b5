// Stand-in: map plugin part that MapController reports to (obfuscated).
package F1

class s {
  val seen = ArrayList<Any?>()
}
