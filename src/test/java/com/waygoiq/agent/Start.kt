package com.waygoiq.agent

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import sound.SoundPlayer

/**
 * The README's start: launches MainActivity under Robolectric (the Android host) and, as Dart
 * would, sends `play` with the kind given by -Dkind through the activity's channel.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

  @Test
  fun start() {
    val kind = System.getProperty("kind")
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val result = object : MethodChannel.Result {
      override fun success(result: Any?) = println("answer: $result")
      override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = println("error: $errorCode")
      override fun notImplemented() = println("answer: notImplemented")
    }
    activity.flutterEngine!!.dartExecutor.handlers["sound"]!!
      .onMethodCall(MethodCall("play", mapOf("kind" to kind)), result)
    // The device finishes loading both samples.
    val pool = SoundPlayer.soundPool?.let { shadowOf(it) }
    val ids = mapOf("ok" to 2131558403, "bad" to 2131558402)
    ids.values.forEach { pool?.notifyResourceLoaded(it, true) }
    println("played: ${ids[kind]?.let { pool?.wasResourcePlayed(it) } ?: false}")
  }
}
