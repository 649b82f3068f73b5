/*
 * Routes many callback interfaces through one class. The constructor stores a captured target and
 * a kind number, and each override casts target to the type it needs and forwards the call. Some
 * overrides branch on kind, while apply, create, onMessage and the run overloads for no argument,
 * statistics and location ignore it. The a() branches do SQLite work on a G0.h store inside
 * transactions. onMethodCall plays short sounds through a SoundPool shared via SoundPlayer.
 * commitContent turns content from an input method into a content payload and passes it to a View.
 */
package flutter.bridge

import android.content.ClipData
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputConnection

import androidx.arch.core.util.Function
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.camera.lifecycle.ProcessCameraProvider

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.mapbox.bindgen.Expected
import com.mapbox.common.crypto.PublicKeyImpl
import com.mapbox.common.location.GetLocationCallback
import com.mapbox.common.location.GoogleDeviceLocationProvider
import com.mapbox.common.location.Location
import com.mapbox.maps.CameraChangedCoalesced
import com.mapbox.maps.CameraChangedCoalescedCallback
import com.mapbox.maps.MapController
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorDelegate
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.MapboxMapRecorder
import com.mapbox.maps.NativeObserver
import com.mapbox.maps.PerformanceStatistics
import com.mapbox.maps.PerformanceStatisticsCallback
import com.mapbox.maps.PlaybackFinished
import com.mapbox.maps.debugoptions.DebugOptionsController
import com.mapbox.maps.mapbox_maps.PerformanceStatisticsController
import com.mapbox.maps.mapbox_maps.pigeons._ViewportMessenger
import com.mapbox.maps.extension.style.types.PromoteId
import com.waygoiq.agent.MainActivity
import com.waygoiq.agent.R

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore

import java.lang.reflect.Constructor
import java.security.Signature
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Call
import okhttp3.EventListener

import sound.SoundLoadListener
import sound.SoundPlayer

/**
 * One adapter for many callback interfaces; [kind] selects the behaviour and [target] is the captured object.
 */
class TaskAdapter(
  val target : Any?,
  val kind   : Int
) : Expected.Transformer<Any?, Any?>, H0.b_2<Any?>, GetLocationCallback, EventListener.Factory, Function<Any?, Any?>,
  AsyncFunction<Any?, Any?>, CameraChangedCoalescedCallback, ObjectConstructor<Any?>, OnFailureListener,
  MapLoadingErrorDelegate, PlaybackFinished, PerformanceStatisticsCallback, BasicMessageChannel.MessageHandler<Any?>,
  OnCompleteListener<Any?>, MethodChannel.MethodCallHandler, OnSuccessListener<Any?> {

  /**
   * Kind 1 reads the dropped-event counters, kind 2 purges old events and kind 3 clears the
   * counters. Any other kind passes records to sender.c. Each database branch ends its transaction
   * in finally, so an exception thrown before setTransactionSuccessful rolls the work back.
   */
  override fun a(): Any? {
    when (kind) {
      1 -> {
        val store = target as G0.h
        C0.b_2.e
        val builder = C0.a_2()
        builder.b = null
        builder.c = ArrayList<Any?>()
        builder.d = null
        builder.e = ""
        val map = HashMap<Any?, Any?>()
        val database = store.b()
        // The read runs inside a transaction even though it only selects, so all rows come from
        // one consistent state. G0.h.k maps the rows through an E0.b_2 built from the store, the
        // map and the builder.
        database.beginTransaction()
        return try {
          val value = G0.h.k(
            database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf()),
            E0.b_2(store, map, builder, 3)) as C0.b_2
          database.setTransactionSuccessful()
          value
        } finally {
          database.endTransaction()
        }
      }
      2 -> {
        val store = target as G0.h
        // Only rows with timestamp_ms strictly below this cutoff are old. For example, a cutoff of
        // 5000 removes an event stamped 4999 but keeps one stamped 5000.
        val cutoff = store.c.g() - store.e.d
        val database = store.b()
        database.beginTransaction()
        return try {
          val args = arrayOf(cutoff.toString())
          // Counting per transport happens before the delete, so each transport's total is
          // reported through store.f with MESSAGE_TOO_OLD. The count and the delete share one args
          // array, so both use the same cutoff.
          val cursor = database.rawQuery(
            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args)
          try {
            while (cursor.moveToNext()) {
              val count = cursor.getInt(0)
              val transportName = cursor.getString(1)
              store.f(count, C0.d_2.MESSAGE_TOO_OLD, transportName)
            }
          } finally {
            // The cursor is closed in its own finally, so it is released even if store.f throws,
            // before the outer transaction ends.
            cursor.close()
          }
          // The branch returns the number of deleted rows, and only after the transaction is
          // marked successful.
          val count = database.delete("events", "timestamp_ms < ?", args)
          database.setTransactionSuccessful()
          count
        } finally {
          database.endTransaction()
        }
      }
      3 -> {
        val store = (target as F0.m_2).i as G0.h
        val database = store.b()
        database.beginTransaction()
        try {
          // Both statements run in one transaction, so the counter rows are cleared and
          // last_metrics_upload_ms is set together or not at all.
          database.compileStatement("DELETE FROM log_event_dropped").execute()
          database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.c.g())
            .execute()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
        return null
      }
      else -> {
        val sender = target as F0.o_2
        // Each record returned by the store for E1.b_2(1) is handed to sender.c.a with 1 and
        // false, one at a time, in iteration order.
        for (record in (sender.b as G0.h).d(E1.b_2(1)) as Iterable<z0.j_2>) {
          sender.c.a(record, 1, false)
        }
        return null
      }
    }
  }

  override fun apply(input: Any?) =
    LifecycleCameraProviderImpl.c(target as androidx.camera.core.impl.utils.a_2, input)

  /**
   * The same captured listener is returned for every Call.
   */
  override fun create(call: Call): EventListener = target as EventListener

  fun commitContent(contentInfo: H.d_2, flags: Int, extras: Bundle?): Boolean {
    var bundle = extras
    val sdk = Build.VERSION.SDK_INT
    // From API 25, when the read-URI grant flag is set, the permission call runs before the
    // content is used. If it throws, a warning is logged and the content is refused with false.
    if (sdk >= Build.VERSION_CODES.N_MR1 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
      try {
        (contentInfo.c as J.h).b()
      } catch (e: Exception) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
        return false
      }
      val parcelable = contentInfo.c.e() as Parcelable
      // The caller's extras are copied, or a new Bundle is made, so adding the content info never
      // changes the Bundle passed in.
      bundle = if (bundle == null) Bundle() else Bundle(bundle)
      bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
    }
    val description = (contentInfo.c as J.h).d()
    val data = ClipData(description, ClipData.Item(contentInfo.c.a()))
    val builder: H.e_2
    // API 31 and later build through H.d_2, while older versions fill the H.f_2 builder's fields
    // directly. Both paths use the same clip and SOURCE_INPUT_METHOD.
    if (sdk >= Build.VERSION_CODES.S) {
      builder = H.d_2(data, ContentInfo.SOURCE_INPUT_METHOD)
    } else {
      val legacyBuilder = H.f_2()
      builder = legacyBuilder
      legacyBuilder.c = data
      legacyBuilder.d = ContentInfo.SOURCE_INPUT_METHOD
    }
    builder.h(contentInfo.c.c())
    builder.setExtras(bundle)
    val content = builder.build()
    // A null result means the view consumed the whole content.
    return H.T_2.g(target as View, content) == null
  }

  /**
   * Kind 12 calls the captured no-argument constructor by reflection. Any other kind allocates an
   * instance of the captured class through UnsafeAllocator, which runs no constructor.
   */
  override fun construct(): Any? = when (kind) {
    12   -> (target as Constructor<*>).newInstance()
    else -> UnsafeAllocator.INSTANCE.newInstance(target as Class<*>)
  }

  override fun invoke(input: Any?): Any? = when (kind) {
    0    -> PromoteId.a(target as PromoteId, input as String)
    else -> PublicKeyImpl.a(target as Signature, input as com.mapbox.common.crypto.Signature)
  }

  /**
   * For kinds other than 23 and 24, the BarcodeScanner is closed whether the task succeeded or
   * failed.
   */
  override fun onComplete(task: Task<Any?>) {
    when (kind) {
      23   -> FlutterFirebaseCorePlugin.h(target as GeneratedAndroidFirebaseCore.VoidResult, task)
      24   -> FlutterFirebaseCorePlugin.o(target as GeneratedAndroidFirebaseCore.Result<*>, task)
      else -> (target as BarcodeScanner).close()
    }
  }

  /**
   * For kinds other than 15, the callback receives text: the localized message, or the exception's
   * toString when that message is null.
   */
  override fun onFailure(e: Exception) {
    when (kind) {
      15   -> GoogleDeviceLocationProvider.g(target as GoogleDeviceLocationProvider, e)
      else -> {
        val message = e.localizedMessage ?: e.toString()
        (target as l2.n_2).invoke(message)
      }
    }
  }

  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    _ViewportMessenger.Companion.a(target as _ViewportMessenger, message, reply)
  }

  /**
   * Only the "play" method is handled, and any other method name gets notImplemented.
   */
  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    val activity = target as MainActivity
    if (call.method == "play") {
      val applicationContext = activity.applicationContext
      val kind = call.argument<String>("kind")
      // Locking on SoundPlayer serialises pool creation and changes to its shared id sets across
      // calls. A kind other than "ok" or "bad" returns false before any pool is created.
      val played = synchronized(SoundPlayer) {
        val resId = when (kind) {
          "ok"  -> R.raw.ok
          "bad" -> R.raw.bad
          else  -> return@synchronized false
        }
        var pool = SoundPlayer.soundPool
        if (pool == null) {
          // The pool is created once with at most two streams playing at a time. Both sounds are
          // loaded up front, so later calls find their ids in soundIds.
          pool = SoundPool.Builder().setMaxStreams(2)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
              .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
            .build()
          pool.setOnLoadCompleteListener(SoundLoadListener())
          SoundPlayer.soundPool = pool
          SoundPlayer.soundIds["ok"] = pool.load(applicationContext, R.raw.ok, 1)
          SoundPlayer.soundIds["bad"] = pool.load(applicationContext, R.raw.bad, 1)
        }
        // An id missing from soundIds is loaded and cached. After the pool exists, "ok" and "bad"
        // always have ids, so this load is only a fallback.
        val soundId = SoundPlayer.soundIds[kind] ?: pool.load(applicationContext, resId, 1).also {
          SoundPlayer.soundIds[kind] = it
        }
        // Samples still loading are queued and played once loaded.
        if (SoundPlayer.loadedIds.contains(soundId)) {
          // Plays at full volume on both channels, with priority 1, no looping and normal rate.
          pool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
        } else {
          SoundPlayer.pendingIds.add(soundId)
        }
        true
      }
      // true means the sound was played or queued, not that playback has finished.
      result.success(played)
      return
    }
    result.notImplemented()
  }

  override fun onSuccess(result: Any?) {
    when (kind) {
      26   -> (target as l2.f_2).invoke(result)
      else -> (target as androidx.camera.core.impl.utils.a_2).invoke(result)
    }
  }

  override fun run() {
    MapboxMapRecorder.a(target as Function0<*>)
  }

  override fun sendMapLoadingError(error: MapLoadingError) {
    when (kind) {
      17   -> MapboxMap.t(target as NativeObserver, error)
      else -> MapboxMap.v(target as MapboxMap, error)
    }
  }

  override fun apply_2(input: Any?): Any? = when (kind) {
    8    -> LifecycleCameraProvider.Companion.b(target as androidx.camera.core.impl.utils.a_2, input)
    else -> ProcessCameraProvider.Companion.a(target as N2.k_2, input)
  }

  override fun run(coalesced: CameraChangedCoalesced) {
    when (kind) {
      11   -> (target as b2.h).a(coalesced.cameraState)
      16   -> MapController.b(target as F1.s, coalesced)
      else -> DebugOptionsController.a(target as DebugOptionsController, coalesced)
    }
  }

  override fun run(statistics: PerformanceStatistics) {
    PerformanceStatisticsController.a(target as PerformanceStatisticsController, statistics)
  }

  /**
   * A null location is ignored, and only a non-null one reaches the captured S2.r_2.
   */
  override fun run(location: Location?) {
    if (location != null) {
      (target as S2.r_2).j(location)
    }
  }
}
