// Stand-in for Mapbox's bindgen types (the map SDK's native bridge).
package com.mapbox.bindgen

class Expected<E, V>(val error: E?, val value: V?) {
  val isError: Boolean get() = error != null

  fun interface Transformer<I, O> {
    fun invoke(input: I): O
  }
}

object None

// Wraps a plain value: a string, a number, a list or a map.
data class Value(val contents: Any?)
