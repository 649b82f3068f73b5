/*
 * Calls play and stop on the sound channel through MainActivity, as Dart would. It then checks
 * Robolectric's SoundPool shadow for which samples played, and checks the answers gathered through
 * Start's Result proxy.
 */
package com.waygoiq.agent

import io.flutter.plugin.common.MethodCall

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import sound.SoundPlayer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

  @Test
  fun playsTheKindAskedForOnTheSoundChannel() {
    val answers = ArrayList<Any?>()
    val result = Start.result { answers.add(it) }
    val channel = Start.channel()
    fun play(kind: String?) = channel.onMethodCall(MethodCall("play", mapOf("kind" to kind)), result)

    play("ok")
    play("bad")
    val pool = shadowOf(SoundPlayer.soundPool)
    assertEquals(false, pool.wasResourcePlayed(R.raw.ok))
    // Queued while loading, each plays once loaded; a loaded one plays at once.
    pool.notifyResourceLoaded(R.raw.ok, true)
    pool.notifyResourceLoaded(R.raw.bad, true)
    play("ok")
    // ok was played twice, once when its load finished and once straight away after that, and bad
    // was played once.
    assertEquals(listOf(2, 1), listOf(R.raw.ok, R.raw.bad).map { pool.getResourcePlaybacks(it).size })

    play(null)
    channel.onMethodCall(MethodCall("stop", null), result)
    // Each known kind answers success(true), and a null kind answers success(false). The unknown
    // method "stop" reaches notImplemented, which the proxy records by its name because it has no
    // arguments.
    assertEquals(listOf(true, true, true, false, "notImplemented"), answers)
  }
}
