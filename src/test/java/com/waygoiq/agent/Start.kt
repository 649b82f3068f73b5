package com.waygoiq.agent

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.lang.reflect.Proxy

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import sound.SoundPlayer

// The README's start: plays -Dkind through MainActivity's channel, as Dart would.
@RunWith(RobolectricTestRunner::class)
class Start {
  companion object {
    fun channel() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
      .flutterEngine!!.dartExecutor.handlers["sound"]!!

    // Hands on each answer: success's value, or the name of the method called.
    fun result(answer: (Any?) -> Unit) = Proxy.newProxyInstance(Start::class.java.classLoader,
      arrayOf(MethodChannel.Result::class.java)) { _, method, args -> answer(args?.first() ?: method.name) } as MethodChannel.Result
  }

  @Test
  fun start() {
    val kind = System.getProperty("kind")
    channel().onMethodCall(MethodCall("play", mapOf("kind" to kind)), result { println("answer: $it") })
    // The device finishes loading both samples.
    val pool = SoundPlayer.soundPool?.let { shadowOf(it) }
    val ids = mapOf("ok" to R.raw.ok, "bad" to R.raw.bad)
    ids.values.forEach { pool?.notifyResourceLoaded(it, true) }
    println("played: ${ids[kind]?.let { pool?.wasResourcePlayed(it) } ?: false}")
  }
}
