// Stand-in: Mapbox style promote id.
package com.mapbox.maps.extension.style.types

class PromoteId(val propertyName: String) {
  companion object {
    // The promote id for a source: its id to the promoted property's name.
    fun a(promoteId: PromoteId, sourceId: String) = mapOf(sourceId to promoteId.propertyName)
  }
}
