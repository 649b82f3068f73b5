// Stand-in for CameraX's image capture (the camera is the host): keeps each picture it is asked for.
package androidx.camera.core

import java.util.concurrent.Executor

class ImageCapture {
  // Each picture taken, as (options, callback).
  val taken = ArrayList<Pair<OutputFileOptions, OnImageSavedCallback>>()

  class OutputFileOptions

  interface OnImageSavedCallback

  companion object {
    fun f(capture: ImageCapture, options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) =
      executor.execute { capture.taken.add(options to callback) }
  }
}

class DynamicRange
