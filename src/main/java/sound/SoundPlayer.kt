package sound

import android.media.SoundPool

/**
 * Shared sound state; the object itself is the lock that guards every field.
 */
object SoundPlayer {

  var soundPool: SoundPool? = null

  val soundIds: HashMap<String?, Int> = HashMap()

  val loadedIds: HashSet<Int> = HashSet()

  // Asked for while loading; SoundLoadListener plays them once loaded.
  val pendingIds: HashSet<Int> = HashSet()
}
