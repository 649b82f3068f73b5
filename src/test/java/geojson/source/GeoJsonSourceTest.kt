/*
 * Drives GeoJsonSource against the stub style manager, whose sources map shows what was applied.
 * Data set before the source is on a style is applied along with it. Data updates are parsed on
 * the source's parser thread, whose looper the test runs by hand. Style failures either throw
 * MapboxStyleException or, for data, come back later as map loading errors on the main looper.
 */
package geojson.source

import android.os.Looper

import com.mapbox.bindgen.*
import com.mapbox.geojson.*
import com.mapbox.maps.*

import java.util.Date

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class GeoJsonSourceTest {
  private val errors = ArrayList<MapLoadingError>()
  /**
   * Shadowing the parser thread's looper lets the test pause it and idle it, so updates wait until
   * idle() runs them.
   */
  private val parser = shadowOf(GeoJsonSource.parserThread.looper)
  private val data = FeatureCollection.fromFeatures(listOf(Feature.fromGeometry(Point.fromLngLat(1.0, 2.0))))
  private val source = GeoJsonSource(SourceOptions("points").apply {
    // maxzoom is expected inside the properties given when the source is added, while tolerance is
    // expected to be set afterwards as a separate source property.
    properties["maxzoom"] = u1.a_2("maxzoom", Value(14))
    sourceProperties["tolerance"] = u1.a_2("tolerance", Value(0.5))
  })

  @Test
  fun styleHoldsTheSourceAndItsNewestData() {
    val sent = ArrayList<String>()
    val style = object : MapboxStyleManager({ errors.add(it) }) {
      override fun setStyleGeoJSONSourceData(sourceId: String, dataId: String, data: GeoJSONSourceData) =
        super.setStyleGeoJSONSourceData(sourceId, dataId, data).also { sent.add(dataId) }
    }
    // This data is given before the source is on any style and must still reach the style once
    // applyToStyle runs.
    source.updateData(data, "early")
    source.applyToStyle(style)
    parser.idle()
    // While the parser is paused, "second" and "third" both queue. After idle() only "third"
    // reaches the style, so a newer update replaces a pending one.
    parser.pause()
    source.updateData(data, "second")
    source.updateData(data, "third")
    parser.idle()
    val held = style.sources.getValue("points")
    // The data is held as the feature list, the form that GeoJSONSourceData.valueOf gives for
    // features.
    assertEquals(listOf(Value(mapOf("maxzoom" to Value(14))), Value(0.5), "third", GeoJSONSourceData.valueOf(data.features()!!)),
      listOf(held["properties"], held["tolerance"], held["dataId"], held["data"]))
    assertEquals(listOf("early", "third"), sent)
    assertTrue(errors.isEmpty())
  }

  @Test
  fun styleFailuresAreThrownOrReported() {
    val style = MapboxStyleManager { errors.add(it) }
    // A source with the same id is already there, so adding "points" fails and applyToStyle throws
    // with the style's error text.
    style.addStyleSource("points", Value(null))
    assertEquals("Add source failed: Source points already exists",
      assertThrows(MapboxStyleException::class.java) { source.applyToStyle(style) }.message)

    val refusing = object : MapboxStyleManager({ errors.add(it) }) {
      override fun setStyleSourceProperty(sourceId: String, property: String, value: Value) =
        Expected<String, None>("refused")
      override fun setStyleGeoJSONSourceData(sourceId: String, dataId: String, data: GeoJSONSourceData) =
        if (dataId == "thrown") throw IllegalStateException("parse failed") else Expected<String, None>("refused")
    }
    // The refused property makes applyToStyle throw, with a message that names the property and
    // then quotes the style's error.
    assertTrue(assertThrows(MapboxStyleException::class.java) { source.applyToStyle(refusing) }.message!!
      .startsWith("Set source property \"tolerance\" failed:\nError: refused"))
    // The source was added before its property failed; its data is refused, then the call throws.
    val before = Date()
    // Both updates pass through the parser thread; a refused Expected and a thrown exception are
    // expected to end the same way.
    source.updateData(data, "refused")
    parser.idle()
    source.updateData(data, "thrown")
    parser.idle()
    val failed = Date()
    // The 5 ms pause pushes any timestamp taken at delivery on the main looper past failed, so the
    // range check shows each error was stamped when its update failed.
    Thread.sleep(5)
    // The errors are posted to the main looper, so none has arrived before it is idled.
    assertTrue(errors.isEmpty())
    shadowOf(Looper.getMainLooper()).idle()
    // Each message is JSON holding the data id and the error text, which comes from the refused
    // Expected or from the thrown exception's message.
    assertEquals(listOf("refused" to "refused", "thrown" to "parse failed").map { (id, error) ->
      """{"dataId":"$id","message":"setStyleGeoJSONSourceData error: $error"}""" }, errors.map { it.message })
    assertTrue(errors.all { it.type == MapLoadingErrorType.SOURCE && it.sourceId == "points" && it.timestamp in before..failed })
    // Each failure is also logged once under the GeoJsonSource tag.
    assertEquals(2, ShadowLog.getLogsForTag("GeoJsonSource").size)
  }
}
