package ui.actions

import app.sync.d_2

/**
 * [kind] selects the action: 0 passes the negated [value] to a (Boolean) -> Unit,
 * 1 forwards [value] to a [d_2], anything else runs a () -> Unit when [value] is true.
 */
class ToggleAction(
    val kind: Int,
    val target: Any,
    val value: Boolean,
) : () -> Unit {

    /**
     * Uses kind 2, which calls callback only when enabled is true.
     */
    constructor(callback: () -> Unit, enabled: Boolean) : this(
        kind = 2,
        target = callback,
        value = enabled,
    )

    override fun invoke() {
        when (this.kind) {
            // Kind 0 passes the negation, so a value of true delivers false to the callback.
            0 -> {
                val b = !this.value
                @Suppress("UNCHECKED_CAST")
                val lambda = this.target as Function1<Boolean, *>
                lambda.invoke(b)
            }
            1 -> {
                val callback = this.target as d_2
                callback.f(this.value)
            }
            else -> {
                // With value false this branch does nothing.
                if (this.value) {
                    @Suppress("UNCHECKED_CAST")
                    val lambda = this.target as Function0<*>
                    lambda.invoke()
                }
            }
        }
    }
}
