// Stand-in: Flutter plugin part holding a channel result (obfuscated).
package h1

import io.flutter.plugin.common.MethodChannel

class b_2(val a: MethodChannel.Result)
