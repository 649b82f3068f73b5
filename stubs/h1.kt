// Stand-in for an obfuscated Flutter plugin part that holds a method channel result.
package h1

import io.flutter.plugin.common.MethodChannel

class b_2(val a: MethodChannel.Result)
