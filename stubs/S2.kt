// Stand-in for an obfuscated location plugin part: keeps each location it is given.
package S2

import com.mapbox.common.location.Location

class r_2 {
  val locations = ArrayList<Location>()

  fun j(location: Location) = locations.add(location)
}
