// Stand-in: Mapbox Flutter plugin viewport messenger (host).
package com.mapbox.maps.mapbox_maps.pigeons

import io.flutter.plugin.common.BasicMessageChannel

class _ViewportMessenger {
  val seen = ArrayList<Any?>()

  companion object {
    fun a(messenger: _ViewportMessenger, message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
      messenger.seen.add(message)
      reply.reply(null)
    }
  }
}
