/*
 * Holds a source id and empty property maps, and its dataId is always empty.
 */
package geojson.source

import java.util.HashMap

class SourceOptions(val sourceId: String) {

  val properties: HashMap<Any?, Any?> = HashMap()

  val sourceProperties: HashMap<Any?, Any?> = HashMap()

  val dataId: String = ""
}
