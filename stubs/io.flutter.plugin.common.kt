// Stand-in: Flutter platform channels (host).
package io.flutter.plugin.common

interface BinaryMessenger {
  val handlers: MutableMap<String, MethodChannel.MethodCallHandler?>
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
  fun setMethodCallHandler(handler: MethodCallHandler?) {
    messenger.handlers[name] = handler
  }

  fun interface MethodCallHandler {
    fun onMethodCall(call: MethodCall, result: Result)
  }

  interface Result {
    fun success(result: Any?)
    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
    fun notImplemented()
  }
}

class MethodCall(val method: String, val arguments: Any?) {
  /**
   * Non-map arguments give null here; Flutter reads JSONObject keys and throws ClassCastException
   * otherwise.
   */
  fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}

class BasicMessageChannel {
  fun interface MessageHandler<T> {
    fun onMessage(message: T?, reply: Reply<T>)
  }

  fun interface Reply<T> {
    fun reply(reply: T?)
  }
}
