// Stand-in for the Mapbox style extension's obfuscated property value: a name and its Value.
package u1

import com.mapbox.bindgen.Value

class a_2(val a: String, val c: Value)
