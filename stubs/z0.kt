// Stand-in: transport context (obfuscated).
package z0

data class j_2(val backendName: String, val priority: Int)
