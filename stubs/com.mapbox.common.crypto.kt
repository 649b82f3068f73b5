// Stand-in: Mapbox crypto, over java.security.
package com.mapbox.common.crypto

class Signature(val data: ByteArray, val bytes: ByteArray)

object PublicKeyImpl {
  // The verifier must already be initialized with the public key.
  fun a(verifier: java.security.Signature, signature: Signature): Boolean {
    verifier.update(signature.data)
    return verifier.verify(signature.bytes)
  }
}
