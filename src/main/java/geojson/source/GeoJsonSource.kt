/*
 * Keeps a GeoJSON source's properties and latest data, registers them with a style manager and
 * sends data updates to a background thread. applyToStyle stores the manager, adds the source,
 * sets each source property and replays any stored collection. A call to updateData before that
 * only records the data. Each update becomes a kind 0 DispatchTask on the parser handler.
 */
package geojson.source

import android.os.Handler
import android.os.HandlerThread
import android.util.Log

import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.MapboxStyleManager

class GeoJsonSource(options: SourceOptions): z1.c_2(options.sourceId) {
    companion object {
        /**
         * One thread serves every source and starts when the companion is first used, so posted
         * updates run one at a time in order.
         */
        val parserThread = HandlerThread("GEOJSON_PARSER").apply {
            start()
        }
    }

    init {
        (b.value as HashMap<Any?, Any?>).putAll(options.properties)
        (c.value as HashMap<Any?, Any?>).putAll(options.sourceProperties)
    }

    var featureCollection: FeatureCollection? = null

    var dataId: String = options.dataId

    val sourceHandler: Lazy<Handler> = lazy(HandlerProvider.PARSER)

    val mainHandler: Lazy<Handler> = lazy(HandlerProvider.MAIN)

    fun applyToStyle(styleManager: MapboxStyleManager) {
        // The manager is stored first, so the updateData call at the end can reach it.
        this.d = styleManager

        // A failed add is logged and thrown, so no properties are set.
        styleManager.addStyleSource(a, a())
            .error?.run {
                Log.e("Mbgl-Source", a().toString())
                throw MapboxStyleException("Add source failed: $this")
            }

        for (sourceProperty in (c.value as HashMap<*, *>).entries) {
            (sourceProperty.value as u1.a_2).let { property ->
                d?.setStyleSourceProperty(
                    a, property.a, property.c
                )?.error?.run {
                    // The first failing property throws, and the properties after it are not set.
                    throw MapboxStyleException(
                        "Set source property \"${property.a}\" failed:\n" +
                                "Error: $this\n" +
                                "Value set: ${property.c}"
                    )
                }
            }
        }
        featureCollection?.let {
            updateData(it, dataId)
        }
    }

    fun updateData(geoJson: FeatureCollection, dataId: String) {
        val data = when (val json: Any = geoJson) {
            is Geometry -> GeoJSONSourceData.valueOf(json)
            else        -> GeoJSONSourceData.valueOf(geoJson.features()!!)
        }

        d?.let { styleManager ->
            // Pending updates on the parser thread are dropped; only the latest data is applied.
            sourceHandler.value.run {
                // This clears only messages posted through this source's own handler, so an older
                // unapplied update for this source is dropped. Updates from other sources on the
                // shared thread are left alone.
                removeCallbacksAndMessages(null)

                val task = DispatchTask(0, styleManager, this@GeoJsonSource, dataId, data)
                post(task)
            }
        }

        // The data is stored even without a manager, so applyToStyle can replay it later.
        this.featureCollection = geoJson
        this.dataId = dataId
    }
}
