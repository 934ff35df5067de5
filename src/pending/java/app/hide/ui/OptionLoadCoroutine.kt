/*
 * Runs a suspending job that collects viewModel.settingsRepository.settingsFlow into a
 * StringSetterAction bound to settingsHolder. h makes a fresh instance through p, starts it with t
 * and then returns COROUTINE_SUSPENDED. t is a two-state machine keyed by label.
 */
package app.hide.ui

import app.settings.AppViewModel
import app.settings.StringSetterAction

class OptionLoadCoroutine(
    @JvmField val viewModel: AppViewModel,
    @JvmField val settingsHolder: O.Y_2,
    completion: a4.d_2?
) : c4.i_2(2, completion), j4.e_2 {
    @JvmField
    var label: Int = 0

    override fun h(o: Any?, o1: Any?): Any? {
        val scope = o as v4.x_2
        (p(o1 as a4.d_2?, scope) as OptionLoadCoroutine).t(W3.B_2.a)
        return b4.a_2.COROUTINE_SUSPENDED
    }

    override fun p(completion: a4.d_2?, o: Any?): a4.d_2 {
        return OptionLoadCoroutine(viewModel, settingsHolder, completion)
    }

    override fun t(o: Any?): Any? {
        val suspended = b4.a_2.COROUTINE_SUSPENDED
        val label = this.label
        // Label 1 means the collection call has returned after a resume; any other nonzero label
        // throws IllegalStateException.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            P.I_2.B(o)
        } else {
            P.I_2.B(o)
            val viewModel = this.viewModel
            val collector = StringSetterAction(1, settingsHolder)
            // label is set before the call, so a later resume enters the label 1 branch.
            this.label = 1
            // Collecting never completes normally
            if (viewModel.settingsRepository.settingsFlow.c(collector, this) === suspended) {
                return suspended
            }
        }
        throw A4.B_2()
    }
}
