// Stand-in for the transport library's obfuscated transport context.
package z0

data class j_2(val backendName: String, val priority: Int)
