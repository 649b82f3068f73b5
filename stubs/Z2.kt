// Stand-in: HTTP client's event listener factory and listener (obfuscated).
package Z2

interface q {
  fun b(call: d3.j_2): r_2
}

class r_2
