package geojson.source

import android.os.Looper

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorType
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.MapboxStyleManager

import java.util.Date

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class GeoJsonSourceTest {
  private val errors = ArrayList<MapLoadingError>()
  private val parser = shadowOf(GeoJsonSource.parserThread.looper)

  private fun source() = GeoJsonSource(SourceOptions("points").apply {
    properties["maxzoom"] = u1.a_2("maxzoom", Value(14))
    sourceProperties["tolerance"] = u1.a_2("tolerance", Value(0.5))
  })

  private fun data(count: Int) =
    FeatureCollection.fromFeatures(List(count) { Feature.fromGeometry(Point.fromLngLat(it.toDouble(), 0.0)) })

  @Test
  fun styleHoldsTheSourceAndItsNewestData() {
    val sent = ArrayList<String>()
    val style = object : MapboxStyleManager({ errors.add(it) }) {
      override fun setStyleGeoJSONSourceData(sourceId: String, dataId: String, data: GeoJSONSourceData) =
        super.setStyleGeoJSONSourceData(sourceId, dataId, data).also { sent.add(dataId) }
    }
    val source = source()
    source.updateData(data(1), "early")
    parser.pause()
    source.applyToStyle(style)
    parser.idle()
    val held = style.sources.getValue("points")
    assertEquals(Value(mapOf("maxzoom" to Value(14))), held["properties"])
    assertEquals(Value(0.5), held["tolerance"])
    assertEquals("early", held["dataId"])

    val newest = data(3)
    parser.pause()
    source.updateData(data(2), "second")
    source.updateData(newest, "third")
    parser.idle()
    assertEquals(listOf("early", "third"), sent)
    assertEquals(GeoJSONSourceData.valueOf(newest.features()!!), held["data"])
    assertTrue(errors.isEmpty())
  }

  @Test
  fun styleFailuresAreThrownOrReported() {
    val style = MapboxStyleManager { errors.add(it) }
    style.addStyleSource("points", Value(null))
    assertEquals("Add source failed: Source points already exists",
      assertThrows(MapboxStyleException::class.java) { source().applyToStyle(style) }.message)

    val refusing = object : MapboxStyleManager({ errors.add(it) }) {
      override fun setStyleSourceProperty(sourceId: String, property: String, value: Value) =
        Expected<String, None>("refused", null)
      override fun setStyleGeoJSONSourceData(sourceId: String, dataId: String, data: GeoJSONSourceData) =
        if (dataId == "thrown") throw IllegalStateException("parse failed") else Expected<String, None>("refused", null)
    }
    val source = source()
    assertTrue(assertThrows(MapboxStyleException::class.java) { source.applyToStyle(refusing) }.message!!
      .startsWith("Set source property \"tolerance\" failed:\nError: refused"))

    // The source was added before its property failed; its data is refused, then the call throws.
    val before = Date()
    source.updateData(data(1), "refused")
    parser.idle()
    source.updateData(data(1), "thrown")
    parser.idle()
    val failed = Date()
    Thread.sleep(5)
    assertTrue(errors.isEmpty())
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf(
      """{"dataId":"refused","message":"setStyleGeoJSONSourceData error: refused"}""",
      """{"dataId":"thrown","message":"setStyleGeoJSONSourceData error: parse failed"}"""), errors.map { it.message })
    errors.forEach {
      assertEquals(MapLoadingErrorType.SOURCE, it.type)
      assertEquals("points", it.sourceId)
      assertTrue(it.timestamp in before..failed)
    }
    assertEquals(2, ShadowLog.getLogsForTag("GeoJsonSource").size)
  }
}
