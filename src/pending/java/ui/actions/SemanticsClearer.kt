/*
 * Singleton function that calls c on its receiver with r_2.e and Unit.
 */
package ui.actions

import G0.j_2
import G0.r_2
import G0.t_2

import q4.g_2

object SemanticsClearer : (j_2) -> Unit {
    override fun invoke(receiver: j_2) {
        val delegatedProperties: Array<g_2> = t_2.a
        receiver.c(r_2.e, Unit)
    }
}
