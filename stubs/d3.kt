// Stand-in for an obfuscated HTTP client part: a call.
package d3

class j_2
