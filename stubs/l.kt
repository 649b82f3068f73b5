// Stand-in for an obfuscated androidx view that receives content.
package l

import android.content.Context
import android.view.View

open class v_2(context: Context) : View(context)
