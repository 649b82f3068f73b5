// Stand-in: Mapbox map, style and SDK (host).
package com.mapbox.maps

import android.util.Log

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry

import java.util.Date

/**
 * Sources are kept in a plain Kotlin map with no rendering; in the Mapbox SDK these style calls go
 * to the native style engine, which draws and loads the data.
 */
open class MapboxStyleManager(val mapLoadingErrorDelegate: MapLoadingErrorDelegate) {
  // Source id to its properties, "data" and "dataId".
  val sources = HashMap<String, HashMap<String, Any?>>()

  fun addStyleSource(sourceId: String, properties: Value): Expected<String, None> {
    if (sources.containsKey(sourceId)) return Expected("Source $sourceId already exists")
    sources[sourceId] = hashMapOf("properties" to properties)
    return Expected(null)
  }

  open fun setStyleSourceProperty(sourceId: String, property: String, value: Value) =
    update(sourceId) { it[property] = value }

  open fun setStyleGeoJSONSourceData(sourceId: String, dataId: String, data: GeoJSONSourceData) =
    update(sourceId) { it["data"] = data; it["dataId"] = dataId }

  private fun update(sourceId: String, change: (HashMap<String, Any?>) -> Unit): Expected<String, None> {
    val source = sources[sourceId] ?: return Expected("Source $sourceId is not in style")
    change(source)
    return Expected(null)
  }
}

data class GeoJSONSourceData(val data: Any) {
  companion object {
    fun valueOf(geometry: Geometry) = GeoJSONSourceData(geometry)
    fun valueOf(features: List<Feature>) = GeoJSONSourceData(features)
  }
}

data class MapLoadingError(
  val type: MapLoadingErrorType, val message: String, val sourceId: String?, val tileId: Any?, val timestamp: Date)

enum class MapLoadingErrorType { SOURCE }

fun interface MapLoadingErrorDelegate {
  fun sendMapLoadingError(error: MapLoadingError)
}

object MapboxLogger {
  fun logW(tag: String, message: String) = Log.w(tag, message)
}

class MapboxStyleException(message: String) : RuntimeException(message)

class TileCacheBudget {
  enum class Type { TILE_CACHE_BUDGET_IN_MEGABYTES, TILE_CACHE_BUDGET_IN_TILES }
}

class NativeObserver {
  val errors = ArrayList<MapLoadingError>()
}

class MapboxMap {
  val errors = ArrayList<MapLoadingError>()

  companion object {
    fun t(observer: NativeObserver, error: MapLoadingError) = observer.errors.add(error)
    fun v(map: MapboxMap, error: MapLoadingError) = map.errors.add(error)
  }
}

class CameraState

class CameraChangedCoalesced(val cameraState: CameraState)

fun interface CameraChangedCoalescedCallback {
  fun run(coalesced: CameraChangedCoalesced)
}

object MapController {
  fun b(controller: F1.s, coalesced: CameraChangedCoalesced) = controller.seen.add(coalesced)
}

class PerformanceStatistics

fun interface PerformanceStatisticsCallback {
  fun run(statistics: PerformanceStatistics)
}

fun interface PlaybackFinished {
  fun run()
}

object MapboxMapRecorder {
  fun a(callback: Function0<*>) = callback()
}
