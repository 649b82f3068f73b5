// Stand-in: Mapbox Flutter plugin statistics controller (host).
package com.mapbox.maps.mapbox_maps

import com.mapbox.maps.PerformanceStatistics

class PerformanceStatisticsController {
  val seen = ArrayList<PerformanceStatistics>()

  companion object {
    fun a(controller: PerformanceStatisticsController, statistics: PerformanceStatistics) =
      controller.seen.add(statistics)
  }
}
