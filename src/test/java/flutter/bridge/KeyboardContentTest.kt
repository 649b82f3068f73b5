/*
 * Checks commitContent on an adapter over a View. The input method's content is wrapped as a
 * ContentInfo and offered to the view's receive-content listener, after permission is requested
 * when flag bit 1 is set. The answer is true when the view takes it all, and false when permission
 * is refused or content is left.
 */
package flutter.bridge

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputContentInfo

import org.junit.Assert.*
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
  /**
   * Records, in order, each permission request and each payload the view's listener receives.
   */
  private val order = ArrayList<Any>()

  // A view taking all of the content, or none of it.
  private fun view(takes: Boolean) = View(RuntimeEnvironment.getApplication()).apply {
    // Returning null tells the platform that the whole payload was consumed; returning the payload
    // unchanged leaves all of it.
    setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> order.add(payload); if (takes) null else payload }
  }

  /**
   * Delegates to the real input content but replaces its permission request with the given action,
   * so a test can log the request or refuse it.
   */
  private fun content(permission: () -> Unit) = H.d_2(object : J.h by J.PlatformInputContent(info) {
    override fun b() = permission()
  })

  @Test
  fun contentReachesTheViewAfterPermission() {
    val extras = Bundle().apply { putString("from", "ime") }
    assertTrue(TaskAdapter(view(true), 0).commitContent(content { order.add("permission"); info.requestPermission() }, 1, extras))
    // order[0] holds the permission marker, so the payload is the second entry.
    val received = order[1] as ContentInfo
    assertEquals(listOf("permission", ContentInfo.SOURCE_INPUT_METHOD, uri, link, "ime", setOf("from")),
      listOf(order[0], received.source, received.clip.getItemAt(0).uri, received.linkUri, received.extras!!.getString("from"),
        extras.keySet()))
    // The original InputContentInfo travels in the extras under androidx's key, next to the
    // caller's "from" extra.
    assertSame(info, received.extras!!.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"))
  }

  @Test
  fun refusedPermissionOrContentLeftAnswersFalse() {
    val refused = content { throw SecurityException("revoked") }
    assertFalse(TaskAdapter(view(true), 0).commitContent(refused, 1, null))
    assertTrue(order.isEmpty())
    // The refused permission is logged with its exception, and the view is never offered the
    // content.
    assertTrue(ShadowLog.getLogsForTag("InputConnectionCompat").single().throwable is SecurityException)
    // Without flag bit 1 no permission is asked for.
    assertFalse(TaskAdapter(view(false), 0).commitContent(refused, 0, null))
    // The view was offered the payload once and left it, so the answer is still false.
    assertEquals(1, order.size)
  }
}
