// Stand-in for androidx's obfuscated content-receiving parts, over the platform's ContentInfo.
package H

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo

interface e_2 {
  fun h(linkUri: Uri?)
  fun setExtras(extras: Bundle?)
  fun build(): Any
}

// Two roles: the holder of an input content (c), and the API 31 builder over ContentInfo.Builder.
class d_2 private constructor(val c: J.h?, private val builder: ContentInfo.Builder?) : e_2 {
  constructor(c: J.h) : this(c, null)
  constructor(clip: ClipData, source: Int) : this(null, ContentInfo.Builder(clip, source))

  override fun h(linkUri: Uri?) { builder!!.setLinkUri(linkUri) }
  override fun setExtras(extras: Bundle?) { builder!!.setExtras(extras) }
  override fun build(): Any = builder!!.build()
}

// The builder before API 31; the content it builds is its own fields.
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
  // What the view left of the content, null when it took all; before API 31 a view takes none.
  fun g(view: l.v_2, content: Any): Any? =
    if (Build.VERSION.SDK_INT >= 31) view.performReceiveContent(content as ContentInfo) else content
}
