// Stand-in: HTTP client call (obfuscated).
package d3

class j_2
