// Stand-in for the Mapbox style extension's obfuscated style source base.
package z1

import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxStyleManager

open class c_2(val a: String) {
  // Properties, and source properties, by name.
  val b: Lazy<HashMap<String, u1.a_2>> = lazy { HashMap() }
  val c: Lazy<HashMap<String, u1.a_2>> = lazy { HashMap() }

  var d: MapboxStyleManager? = null

  // The properties as one Value for addStyleSource.
  fun a(): Value = Value(b.value.mapValues { it.value.c })
}
