// Stand-in: Mapbox bindgen types.
package com.mapbox.bindgen

/**
 * This class holds only an error and has no value side, while Mapbox's Expected carries either a
 * value or an error.
 */
class Expected<E, V>(val error: E?) {
  val isError: Boolean get() = error != null

  fun interface Transformer<I, O> {
    fun invoke(input: I): O
  }
}

object None

data class Value(val contents: Any?)
