// Stand-in for obfuscated HTTP client parts: the event listener factory and its listener.
package Z2

interface q {
  fun b(call: d3.j_2): r_2
}

class r_2
