// Stand-in: location plugin receiver (obfuscated).
package S2

import com.mapbox.common.location.Location

class r_2 {
  val locations = ArrayList<Location>()

  fun j(location: Location) = locations.add(location)
}
