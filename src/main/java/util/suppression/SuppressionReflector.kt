package util.suppression

import java.lang.reflect.Method

object SuppressionReflector {

  // Throwable.addSuppressed(Throwable), or null when the runtime does not provide it.
  val addSuppressed: Method?

  init {
    // Class.methods lists public methods, inherited ones included; only the overload taking
    // exactly one Throwable matches.
    val all = Throwable::class.java.methods
    addSuppressed = all.firstOrNull {
      it.name == "addSuppressed" &&
          it.parameterTypes.let { p -> p.size == 1 && p[0] == Throwable::class.java }
    }
    all.firstOrNull { it.name == "getSuppressed" }
  }
}
