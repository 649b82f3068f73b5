// Stand-in: Firebase Flutter core plugin (host).
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FlutterFirebaseCorePlugin {
  val apps = ArrayList<Pair<String, GeneratedAndroidFirebaseCore.CoreFirebaseOptions>>()

  companion object {
    fun h(result: GeneratedAndroidFirebaseCore.VoidResult, task: Task<*>) =
      if (task.isSuccessful) result.success() else result.error(task.exception!!)

    fun o(result: GeneratedAndroidFirebaseCore.Result<*>, task: Task<*>) =
      if (task.isSuccessful) (result as GeneratedAndroidFirebaseCore.Result<Any?>).success(task.result)
      else result.error(task.exception!!)

    // Only records the name and options and answers with that pair; the FlutterFire core plugin
    // initializes a Firebase app here.
    fun k(plugin: FlutterFirebaseCorePlugin, options: GeneratedAndroidFirebaseCore.CoreFirebaseOptions,
          appName: String, source: TaskCompletionSource<*>) {
      val app = appName to options
      plugin.apps.add(app)
      (source as TaskCompletionSource<Any?>).setResult(app)
    }
  }
}

object GeneratedAndroidFirebaseCore {
  interface VoidResult {
    fun success()
    fun error(error: Throwable)
  }

  interface Result<T> {
    fun success(result: T)
    fun error(error: Throwable)
  }

  class CoreFirebaseOptions
}
