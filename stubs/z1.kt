// Stand-in: Mapbox style source base (obfuscated).
package z1

import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxStyleManager

open class c_2(val a: String) {
  val b: Lazy<HashMap<String, u1.a_2>> = lazy { HashMap() }
  val c: Lazy<HashMap<String, u1.a_2>> = lazy { HashMap() }

  var d: MapboxStyleManager? = null

  fun a(): Value = Value(b.value.mapValues { it.value.c })
}
