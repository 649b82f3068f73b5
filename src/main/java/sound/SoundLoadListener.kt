package sound

import android.media.SoundPool

class SoundLoadListener : SoundPool.OnLoadCompleteListener {

  override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
    // A failed load (status other than 0) leaves the sample unloaded and still pending.
    if (status != 0) return
    synchronized(SoundPlayer) {
      SoundPlayer.loadedIds.add(sampleId)
      if (SoundPlayer.pendingIds.remove(sampleId)) {
        soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f)
      }
    }
  }
}
