package flutter.bridge

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.inputmethod.InputContentInfo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class KeyboardContentTest {
  private val uri = Uri.parse("content://media/images/1")
  private val link = Uri.parse("https://example.com/1")
  private val info = InputContentInfo(uri, ClipDescription("cat", arrayOf("image/png")), link)
  private val order = ArrayList<Any>()

  // A view that takes all of the content, or leaves all of it.
  private fun view(takes: Boolean) = l.v_2(RuntimeEnvironment.getApplication()).apply {
    setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> order.add(payload); if (takes) null else payload }
  }

  private fun content(permission: () -> Unit) = H.d_2(object : J.h by J.PlatformInputContent(info) {
    override fun b() = permission()
  })

  @Test
  fun contentReachesTheViewAfterPermission() {
    val extras = Bundle().apply { putString("from", "ime") }
    val platform = J.PlatformInputContent(info)
    assertTrue(TaskAdapter(view(true), 0).c(content { order.add("permission"); platform.b() }, 1, extras))
    assertEquals("permission", order[0])
    val received = order[1] as ContentInfo
    assertEquals(ContentInfo.SOURCE_INPUT_METHOD, received.source)
    assertEquals(uri, received.clip.getItemAt(0).uri)
    assertEquals(link, received.linkUri)
    assertEquals("ime", received.extras!!.getString("from"))
    assertSame(info, received.extras!!.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"))
    assertEquals(setOf("from"), extras.keySet())
  }

  @Test
  fun refusedPermissionOrContentLeftAnswersFalse() {
    assertFalse(TaskAdapter(view(true), 0).c(content { throw SecurityException("revoked") }, 1, null))
    assertTrue(order.isEmpty())
    assertTrue(ShadowLog.getLogsForTag("InputConnectionCompat").single().throwable is SecurityException)

    // Without flag bit 1 no permission is asked for.
    assertFalse(TaskAdapter(view(false), 0).c(content { throw SecurityException("revoked") }, 0, null))
    assertEquals(1, order.size)
  }
}
