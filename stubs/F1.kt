// Stand-in for an obfuscated map plugin part that MapController reports camera changes to.
package F1

class s {
  val seen = ArrayList<Any?>()
}
