package com.waygoiq.agent

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import sound.SoundPlayer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

  @Test
  fun playsTheKindAskedForOnTheSoundChannel() {
    val answers = ArrayList<Any?>()
    val result = object : MethodChannel.Result {
      override fun success(result: Any?) { answers.add(result) }
      override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add(errorCode) }
      override fun notImplemented() { answers.add("notImplemented") }
    }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val channel = activity.flutterEngine!!.dartExecutor.handlers["sound"]!!

    channel.onMethodCall(MethodCall("play", mapOf("kind" to "ok")), result)
    channel.onMethodCall(MethodCall("play", mapOf("kind" to "bad")), result)
    val pool = shadowOf(SoundPlayer.soundPool)
    assertEquals(0, pool.getResourcePlaybacks(2131558403).size)
    // Both samples finish loading; each queued one plays once.
    pool.notifyResourceLoaded(2131558403, true)
    pool.notifyResourceLoaded(2131558402, true)
    assertEquals(1, pool.getResourcePlaybacks(2131558403).size)
    assertEquals(1, pool.getResourcePlaybacks(2131558402).size)
    // Once loaded, a sample plays at once.
    channel.onMethodCall(MethodCall("play", mapOf("kind" to "ok")), result)
    assertEquals(2, pool.getResourcePlaybacks(2131558403).size)

    channel.onMethodCall(MethodCall("play", null), result)
    channel.onMethodCall(MethodCall("play", mapOf("kind" to "nope")), result)
    channel.onMethodCall(MethodCall("stop", null), result)
    assertEquals(listOf(true, true, true, false, false, "notImplemented"), answers)
  }
}
