/*
 * Runs one deferred call chosen by taskKind, casting the four captured values to what that kind
 * expects. Kind 0 sets GeoJSON source data on the parser thread. If that fails, it posts a kind 1
 * task to the main handler, which wraps the error in a MapLoadingError for the style's delegate.
 * Kinds 2 through 6 and any other value forward the captured values to camera, offline, Firebase
 * or h1.b_2 calls.
 */
package geojson.source

import android.os.Trace

import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageCapture
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.gms.tasks.TaskCompletionSource
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.common.MapboxTracing
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorType
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.mapbox_maps.offline.OfflineController

import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore

import java.util.Date
import java.util.concurrent.Executor

import org.json.JSONObject

/**
 * Runnable whose work is selected by [taskKind]; the other fields hold the captured arguments.
 */
class DispatchTask(
  val taskKind: Int,
  val target:   Any?,
  val receiver: Any?,
  val extra:    Any?,
  val payload:  Any?
) : Runnable {

  /**
   * The id is stored as extra and the controller as payload, which are the slots kind 5 reads them
   * from.
   */
  constructor(
    callback:   Function1<*, *>,
    expected:   Expected<*, *>,
    controller: OfflineController,
    id:         String
  ) : this(5, callback, expected, id, controller)

  override fun run() = when (taskKind) {
    0 -> runSetSourceData()
    1 -> runReportErrorToDelegate()
    2 -> ImageCapture.f(target as ImageCapture,
      receiver as ImageCapture.OutputFileOptions, extra as Executor, payload as ImageCapture.OnImageSavedCallback)
    3 -> DefaultSurfaceProcessor.d(target as DefaultSurfaceProcessor,
      receiver as DynamicRange, extra as Map<*, *>, payload as CallbackToFutureAdapter.Completer<*>)
    4 -> DualSurfaceProcessor.h(target as DualSurfaceProcessor,
      receiver as DynamicRange, extra as Map<*, *>, payload as CallbackToFutureAdapter.Completer<*>)
    5 -> OfflineController.d(
      target as Function1<*, *>,
      receiver as Expected<*, *>,
      payload as OfflineController,
      extra as String)
    6 -> (target as h1.b_2).a.error(extra as String, receiver as String, payload)
    else -> {
      FlutterFirebaseCorePlugin.k(target as FlutterFirebaseCorePlugin,
        receiver as GeneratedAndroidFirebaseCore.CoreFirebaseOptions, extra as String,
        payload as TaskCompletionSource<*>)
    }
  }


  // Runs on the GeoJSON parser thread; failures are reported back on the main thread.
  private fun runSetSourceData() {
    val style      = target   as MapboxStyleManager
    val source     = receiver as GeoJsonSource
    val dataId     = extra    as String
    val data       = payload  as GeoJSONSourceData

    // The flag is read once, so the endSection in finally always pairs with the beginSection
    // above.
    val tracing = MapboxTracing.platformTracingEnabled
    if (tracing) Trace.beginSection("mbx: GeoJSONSource#setSourceData")

    var delegateResult: Expected<String, None>? = null
    var thrown: Throwable? = null
    // Any Throwable is caught and kept, so both a thrown exception and an error result reach the
    // single reporting path below.
    try {
      delegateResult = style.setStyleGeoJSONSourceData(source.a, dataId, data)
    } catch (t: Throwable) {
      thrown = t
    } finally {
      if (tracing) Trace.endSection()
    }

    if (delegateResult?.isError == true || thrown != null) {
      val jsonError = JSONObject().apply {
        put("dataId",  dataId)
        // The text uses the result's error when there is one, and otherwise the thrown exception's
        // message.
        put("message", "setStyleGeoJSONSourceData error: ${delegateResult?.error ?: thrown?.message}")
      }.toString()

      // The timestamp is taken here on the parser thread, so it records when the failure happened
      // rather than when the main thread handles it.
      val errorTimestamp = Date()
      MapboxLogger.logW("GeoJsonSource", "set GeoJSON data error: $jsonError")

      val mainHandler = source.mainHandler.value
      // The arguments are placed in the order runReportErrorToDelegate casts them: style, source,
      // error text, timestamp.
      mainHandler.post(DispatchTask(1, style, source, jsonError, errorTimestamp))
    }
  }


  private fun runReportErrorToDelegate() {
    val style           = target   as MapboxStyleManager
    val jsonError       = extra    as String
    val source          = receiver as GeoJsonSource
    val errorTimestamp  = payload  as Date

    val mapLoadingError = MapLoadingError(
      MapLoadingErrorType.SOURCE,
      jsonError,
      source.a,
      null,
      errorTimestamp
    )
    // This runs on the main thread and reports through the delegate the style manager holds.
    style.mapLoadingErrorDelegate.sendMapLoadingError(mapLoadingError)
  }
}
