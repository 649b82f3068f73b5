// Stand-in: Mapbox tracing switch.
package com.mapbox.common

object MapboxTracing {
  var platformTracingEnabled = false
}
