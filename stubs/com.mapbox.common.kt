// Stand-in for Mapbox's common tracing switch.
package com.mapbox.common

object MapboxTracing {
  var platformTracingEnabled = false
}
