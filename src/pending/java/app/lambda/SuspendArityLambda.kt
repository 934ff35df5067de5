/*
 * Suspend lambda base: FunctionBase supplies the declared arity, and BaseContinuationImpl runs the
 * body with an optional completion.
 */
package app.lambda

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public abstract class SuspendArityLambda(
    override val arity: Int,
    completion: Continuation<Any?>?,
) : BaseContinuationImpl(completion), FunctionBase<Any?> {
    override fun toString(): String {
        // A null completion means this is the unbound lambda itself, so it renders as a lambda.
        return if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
    }
}
