// Stand-in: Mapbox location types (host, the location service).
package com.mapbox.common.location

class Location

fun interface GetLocationCallback {
  fun run(location: Location?)
}

class GoogleDeviceLocationProvider {
  val failures = ArrayList<Exception>()

  companion object {
    fun g(provider: GoogleDeviceLocationProvider, exception: Exception) = provider.failures.add(exception)
  }
}
