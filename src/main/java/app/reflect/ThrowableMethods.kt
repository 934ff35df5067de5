/*
 * Looks up Throwable's addSuppressed(Throwable) and getSuppressed methods reflectively once, when
 * the object initializes, and leaves each null if it is not found.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableMethods {
    val addSuppressedMethod: Method?
    private val getSuppressedMethod: Method?

    init {
        var add: Method? = null
        var get: Method? = null
        for (m in Throwable::class.java.methods) {
            // Keeps only the first public addSuppressed that takes exactly one Throwable.
            if (add == null && m.name == "addSuppressed" && m.parameterTypes.size == 1 && m.parameterTypes[0] == Throwable::class.java) {
                add = m
            }
            if (get == null && m.name == "getSuppressed") {
                get = m
            }
        }
        addSuppressedMethod = add
        getSuppressedMethod = get
    }
}
