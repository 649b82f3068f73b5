// Stand-in: androidx input content over the platform's InputContentInfo (obfuscated).
package J

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

interface h {
  fun a(): Uri
  fun b()
  fun c(): Uri?
  fun d(): ClipDescription
  fun e(): Any?
}

class PlatformInputContent(private val info: InputContentInfo) : h {
  override fun a(): Uri = info.contentUri
  override fun b() = info.requestPermission()
  override fun c(): Uri? = info.linkUri
  override fun d(): ClipDescription = info.description
  override fun e(): Any? = info
}
