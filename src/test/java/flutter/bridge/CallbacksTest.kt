/*
 * Checks that TaskAdapter, built from a target and an int, and DispatchTask deliver each library
 * callback to the target they were given. Each test builds a target that records what reaches it,
 * fires the adapter's callback method and compares the records. The targets and helper classes are
 * the ones in the stubs folder, so each expected record is what those helpers write.
 */
package flutter.bridge

import androidx.camera.core.*
import androidx.camera.core.impl.utils.a_2
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter

import app.tilecache.TileCacheBudgetTypeMap

import com.google.android.gms.tasks.*
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.mapbox.bindgen.Expected
import com.mapbox.common.location.*
import com.mapbox.maps.*
import com.mapbox.maps.debugoptions.DebugOptionsController
import com.mapbox.maps.extension.style.types.PromoteId
import com.mapbox.maps.mapbox_maps.PerformanceStatisticsController
import com.mapbox.maps.mapbox_maps.offline.OfflineController
import com.mapbox.maps.mapbox_maps.pigeons._ViewportMessenger

import geojson.source.DispatchTask

import io.flutter.plugins.firebase.core.*

import java.lang.reflect.Proxy
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Date
import java.util.concurrent.Executor

import okhttp3.*

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import util.suppression.SuppressionReflector

class ObjectConstructionTest {
  /**
   * Because its only parameter has a default, Kotlin also gives Point a public no-argument
   * constructor, which getConstructor() finds and which sets x to 7.
   */
  class Point(val x: Int = 7)

  @Test
  fun constructsThroughAConstructorOrFromAClass() {
    /**
     * With a Constructor as the target and 12, construct runs that constructor, so x gets its
     * default of 7.
     */
    assertEquals(7, (TaskAdapter(Point::class.java.getConstructor(), 12).construct() as Point).x)
    // Allocated from the class, no constructor runs.
    assertEquals(0, (TaskAdapter(Point::class.java, 0).construct() as Point).x)
  }
}

class MapCallbacksTest {
  @Test
  fun mapCallbacksReachTheirTargets() {
    // The same error object is sent to both targets, so each list is expected to hold exactly that
    // error.
    val error = MapLoadingError(MapLoadingErrorType.SOURCE, "gone", "points", null, Date())
    val observer = NativeObserver()
    val map = MapboxMap()
    // Both routes are expected to end in the target's own errors list, the only list the stub
    // MapboxMap helpers t and v write to.
    TaskAdapter(observer, 17).sendMapLoadingError(error)
    TaskAdapter(map, 0).sendMapLoadingError(error)
    assertEquals(listOf(listOf(error), listOf(error)), listOf(observer.errors, map.errors))

    val coalesced = CameraChangedCoalesced(CameraState())
    val states = ArrayList<CameraState>()
    val controller = F1.s()
    val debug = DebugOptionsController()
    // One coalesced event goes three ways. The b2.h listener is expected to get only the event's
    // cameraState, while the F1.s controller and the DebugOptionsController each record the whole
    // event.
    TaskAdapter(b2.h { states.add(it) }, 11).run(coalesced)
    TaskAdapter(controller, 16).run(coalesced)
    TaskAdapter(debug, 0).run(coalesced)
    assertEquals(listOf(listOf(coalesced.cameraState), listOf(coalesced), listOf(coalesced)),
      listOf(states, controller.seen, debug.seen))

    val statistics = PerformanceStatistics()
    val statisticsController = PerformanceStatisticsController()
    TaskAdapter(statisticsController, 0).run(statistics)
    val messenger = _ViewportMessenger()
    val seen = ArrayList<Any?>()
    // The messenger records "fly", and the reply function is called with null, which is why seen
    // gets "reply null".
    TaskAdapter(messenger, 0).onMessage("fly") { seen.add("reply $it") }
    // A plain function target runs when run() is called, so "finished" lands in seen after the
    // reply.
    TaskAdapter({ seen.add("finished") }, 0).run()
    val region = Expected<String, String>("offline")
    // DispatchTask is expected to hand the Expected itself back to the callback, which puts it
    // last in seen.
    DispatchTask({ result: Any? -> seen.add(result) }, region, OfflineController(), "id").run()
    assertEquals(listOf(listOf(statistics), listOf("fly"), listOf("reply null", "finished", region)),
      listOf(statisticsController.seen, messenger.seen, seen))

    // Invoking with a source id gives what PromoteId.a builds: a map from that id to the promoted
    // property's name.
    assertEquals(mapOf("points" to "id"), TaskAdapter(PromoteId("id"), 0).invoke("points"))
    val keys = KeyPairGenerator.getInstance("EC").generateKeyPair()
    val ecdsa = { Signature.getInstance("SHA256withECDSA") }
    // Signing uses its own Signature instance because the verifier below must be initialized for
    // verifying instead.
    val signed = ecdsa().run { initSign(keys.private); update(byteArrayOf(1, 2)); sign() }
    val verifier = ecdsa().apply { initVerify(keys.public) }
    // Kind 1 over the initialized verifier must accept the same bytes 1 and 2 against their
    // signature, as PublicKeyImpl.a does with update and then verify.
    assertEquals(true, TaskAdapter(verifier, 1).invoke(com.mapbox.common.crypto.Signature(byteArrayOf(1, 2), signed)))
  }
}

class LocationCallbacksTest {
  @Test
  fun locationsAndFailuresReachTheirTargets() {
    val receiver = S2.r_2()
    val location = Location()
    TaskAdapter(receiver, 0).run(location)
    // A null location must not reach the receiver, so only the first location is recorded.
    TaskAdapter(receiver, 0).run(null)
    assertEquals(listOf(location), receiver.locations)

    val provider = GoogleDeviceLocationProvider()
    val failure = IllegalStateException("off")
    // Kind 15 is expected to record the exception object itself in the provider's failures.
    TaskAdapter(provider, 15).onFailure(failure)
    val messages = ArrayList<Any?>()
    val toMessages = TaskAdapter(l2.n_2 { messages.add(it) }, 0)
    toMessages.onFailure(failure)
    toMessages.onFailure(IllegalStateException())
    // The l2.n_2 target gets text rather than the exception. It gets the message when there is
    // one, and otherwise the exception's toString, which for a message-less exception is just its
    // class name.
    assertEquals(listOf(listOf(failure), listOf("off", "java.lang.IllegalStateException")), listOf(provider.failures, messages))
  }
}

class CameraCallbacksTest {
  @Test
  fun cameraCallbacksApplyAndSetUp() {
    // Doubles an Int; the cast fails for any other input.
    val twice = a_2 { it as Int * 2 }
    val seen = ArrayList<Any?>()
    // apply(3) with 0, apply_2(4) with 8 and apply_2(5) on the N2.k_2 function must each return
    // the function's result: 6, 8 and 10.
    seen.add(TaskAdapter(twice, 0).apply(3))
    seen.add(TaskAdapter(twice, 8).apply_2(4))
    seen.add(TaskAdapter(N2.k_2 { it as Int * 2 }, 0).apply_2(5))
    // onSuccess passes its value to the function, 1 through kind 26 and 2 through kind 0, which
    // the added strings show.
    TaskAdapter(l2.f_2 { seen.add("provider $it") }, 26).onSuccess(1)
    TaskAdapter(a_2 { seen.add("camera $it") }, 0).onSuccess(2)
    assertEquals(listOf(6, 8, 10, "provider 1", "camera 2"), seen)

    val capture = ImageCapture()
    val options = ImageCapture.OutputFileOptions()
    val saved = object : ImageCapture.OnImageSavedCallback {}
    // Kind 2 is expected to go through ImageCapture.f, which records on the executor. The executor
    // runs tasks inline, so the record exists before run() returns.
    DispatchTask(2, capture, options, Executor { it.run() }, saved).run()
    assertEquals(listOf(options to saved), capture.taken)

    val range = DynamicRange()
    val single = DefaultSurfaceProcessor()
    val dual = DualSurfaceProcessor()
    // isDone is true only if DispatchTask completed the completer while inside getFuture; the stub
    // processors set it to null right away.
    fun setUp(kind: Int, processor: DefaultSurfaceProcessor, map: Map<*, *>) =
      CallbackToFutureAdapter.getFuture<Any?> { DispatchTask(kind, processor, range, map, it).run() }.isDone
    // Kinds 3 and 4 must each reach their own processor: the single processor records only its
    // map, and the dual processor records only its own.
    assertEquals(listOf(true, true, listOf(range to mapOf(1 to 2)), listOf(range to mapOf(3 to 4))),
      listOf(setUp(3, single, mapOf(1 to 2)), setUp(4, dual, mapOf(3 to 4)), single.setUps, dual.setUps))
  }
}

// The scanner's methods name Android's Matrix, which only the Android host can load.
@RunWith(RobolectricTestRunner::class)
class FlutterResultsTest {
  /**
   * Every recorder appends here in call order, and the final assertion depends on that order.
   */
  private val calls = ArrayList<List<Any?>>()

  // Records each call as (method name, arguments...).
  private inline fun <reified T> recorder() = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
    calls.add(listOf(method.name) + args.orEmpty())
  } as T

  @Test
  fun tasksAnswerFlutterResults() {
    val failure = IllegalStateException("no app")
    // A void result is expected to get success() with no arguments for a successful Task, and
    // error with the Task's exception for a failed one.
    TaskAdapter(recorder<GeneratedAndroidFirebaseCore.VoidResult>(), 23).onComplete(Tasks.forResult(null))
    TaskAdapter(recorder<GeneratedAndroidFirebaseCore.VoidResult>(), 23).onComplete(Tasks.forException(failure))
    // A typed result is expected to pass the Task's value to success.
    TaskAdapter(recorder<GeneratedAndroidFirebaseCore.Result<*>>(), 24).onComplete(Tasks.forResult("app"))
    TaskAdapter(recorder<GeneratedAndroidFirebaseCore.Result<*>>(), 24).onComplete(Tasks.forException(failure))
    // A BarcodeScanner target is expected to get close() when the task completes.
    TaskAdapter(recorder<BarcodeScanner>(), 0).onComplete(Tasks.forResult(null))
    // DispatchTask receives the message "denied", then the code, then the details. Kind 6 must
    // report them as error(code, message, details), in that order.
    DispatchTask(6, h1.b_2(recorder()), "denied", "code", "details").run()
    assertEquals(listOf(listOf("success"), listOf("error", failure), listOf("success", "app"), listOf("error", failure),
      listOf("close"), listOf("error", "code", "denied", "details")), calls)

    val plugin = FlutterFirebaseCorePlugin()
    val options = GeneratedAndroidFirebaseCore.CoreFirebaseOptions()
    val source = TaskCompletionSource<Any?>()
    // Kind 7 must complete the task with the pair (name, options) and leave the same pair in the
    // plugin's apps.
    DispatchTask(7, plugin, options, "secondary", source).run()
    assertEquals(listOf("secondary" to options, listOf("secondary" to options)), listOf(source.task.result, plugin.apps))
  }
}

class HttpEventListenerTest {
  @Test
  fun factoryHandsBackTheCapturedListener() {
    val listener = object : EventListener() {}
    // create must return the very listener it was given, which assertSame checks by identity. The
    // request is only built into a Call and never executed.
    assertSame(listener, TaskAdapter(listener, 0).create(OkHttpClient().newCall(Request.Builder().url("http://localhost/").build())))
  }
}

class TileCacheBudgetTypeMapTest {
  @Test
  fun mapsEachBudgetType() {
    // The array is indexed by enum ordinal.
    val map = TileCacheBudgetTypeMap.`$SwitchMap$com$mapbox$maps$TileCacheBudget$Type`
    // Ordinal 0 must map to 1 and ordinal 1 to 2.
    assertEquals(listOf(1, 2), TileCacheBudget.Type.values().map { map[it.ordinal] })
  }
}

class SuppressionReflectorTest {
  @Test
  fun addsSuppressedThroughTheFoundOverload() {
    val error = Exception()
    val other = Exception()
    // addSuppressed is nullable, so !! fails the test with a NullPointerException if it is absent.
    // Invoking it must add other to error's suppressed list.
    SuppressionReflector.addSuppressed!!.invoke(error, other)
    assertArrayEquals(arrayOf(other), error.suppressed)
  }
}
