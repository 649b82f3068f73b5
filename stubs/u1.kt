// Stand-in: Mapbox style property value (obfuscated).
package u1

import com.mapbox.bindgen.Value

class a_2(val a: String, val c: Value)
