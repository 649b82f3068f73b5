// Stand-in: androidx content-receiving view (obfuscated).
package l

import android.content.Context
import android.view.View

open class v_2(context: Context) : View(context)
