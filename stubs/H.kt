// Stand-in: androidx content-receiving parts over the platform's ContentInfo (obfuscated).
package H

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.View

interface e_2 {
  fun h(linkUri: Uri?)
  fun setExtras(extras: Bundle?)
  fun build(): Any
}

// The holder of an input content (c), or the API 31 builder.
class d_2(val c: J.h?) : e_2 {
  private lateinit var builder: ContentInfo.Builder

  constructor(clip: ClipData, source: Int) : this(null) { builder = ContentInfo.Builder(clip, source) }

  override fun h(linkUri: Uri?) { builder.setLinkUri(linkUri) }
  override fun setExtras(extras: Bundle?) { builder.setExtras(extras) }
  override fun build(): Any = builder.build()
}

// The builder before API 31; the content is its own fields.
class f_2 : e_2 {
  var c: ClipData? = null
  var d = 0
  var e: Uri? = null
  var f: Bundle? = null

  override fun h(linkUri: Uri?) { e = linkUri }
  override fun setExtras(extras: Bundle?) { f = extras }
  override fun build(): Any = this
}

object T_2 {
  // What the view left, null when it took all; before API 31 it takes none.
  fun g(view: View, content: Any): Any? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) view.performReceiveContent(content as ContentInfo) else content
}
