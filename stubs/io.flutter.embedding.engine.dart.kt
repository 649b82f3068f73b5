// Stand-in: Flutter's Dart executor (host).
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * Handlers are kept in a plain map by channel name and nothing reaches Dart, unlike Flutter's
 * executor.
 */
class DartExecutor : BinaryMessenger {
  override val handlers = HashMap<String, MethodChannel.MethodCallHandler?>()
  val binaryMessenger: BinaryMessenger get() = this
}
