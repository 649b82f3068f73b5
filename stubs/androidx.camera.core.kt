// Stand-in: CameraX image capture (host, the camera).
package androidx.camera.core

import java.util.concurrent.Executor

class ImageCapture {
  val taken = ArrayList<Pair<OutputFileOptions, OnImageSavedCallback>>()

  class OutputFileOptions

  interface OnImageSavedCallback

  companion object {
    /**
     * Only records the options and callback on the executor; no picture is taken or saved, so the
     * callback is never called, unlike CameraX.
     */
    fun f(capture: ImageCapture, options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) =
      executor.execute { capture.taken.add(options to callback) }
  }
}

class DynamicRange
