/*
 * Wraps a one-argument function so that equality and hashing follow the wrapped function through
 * its delegate.
 */
package app.state2

import kotlin.jvm.internal.FunctionAdapter

class FunctionWrapper(val function: Function1<Any?, Any?>) : FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
        other is FunctionWrapper && this.function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
