package sound

import android.media.SoundPool

/**
 * Shared sound state; the object itself is the lock that guards every field.
 */
object SoundPlayer {

  // Created on first use by TaskAdapter.
  var soundPool: SoundPool? = null

  // Kind ("ok", "bad") to SoundPool sample id.
  val soundIds: HashMap<String?, Int> = HashMap()

  val loadedIds: HashSet<Int> = HashSet()

  // Samples asked for while still loading; SoundLoadListener plays them once loaded.
  val pendingIds: HashSet<Int> = HashSet()
}
