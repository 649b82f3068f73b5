package com.waygoiq.agent

import flutter.bridge.TaskAdapter

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * The program's start: Dart's sound calls arrive on the "sound" channel and go to TaskAdapter.
 */
class MainActivity : FlutterActivity() {

  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    super.configureFlutterEngine(flutterEngine)
    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "sound")
      .setMethodCallHandler(TaskAdapter(this, 0))
  }
}
