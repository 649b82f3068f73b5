package geojson.source

import android.os.Handler
import android.os.Looper

// Creates the main-thread handler (kind 0) or the GeoJSON parser-thread handler.
class HandlerProvider(val kind: Int) : () -> Handler {

  /**
   * Every call builds a new Handler; GeoJsonSource wraps these in lazy, so each source creates at
   * most one per kind.
   */
  override fun invoke(): Handler = when (kind) {
    0    -> Handler(Looper.getMainLooper())
    else -> Handler(GeoJsonSource.parserThread.looper)
  }

  companion object {
    /**
     * Stateless, so one shared instance per kind serves every source.
     */
    val MAIN:   HandlerProvider = HandlerProvider(0)
    val PARSER: HandlerProvider = HandlerProvider(1)
  }
}
