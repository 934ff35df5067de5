/*
 * Shared lambdas: entries are keyed by their id, and the enter and exit specs are fades built from
 * animationSpec(700), whatever the transition scope.
 */
package app.motion

import app.animation.animationSpec
import navigation.BoxScope
import transition.EnterSpec
import transition.ExitSpec
import transition.TransitionScope
import transition.enterFade
import transition.exitFade

object SpringSpecs {
    val KEY_SELECTOR: (BoxScope) -> String = { it.id }

    val SPRING_SPEC: (TransitionScope<*>) -> EnterSpec = {
        enterFade(animationSpec(700))
    }

    val FLING_SPEC: (TransitionScope<*>) -> ExitSpec = {
        exitFade(animationSpec(700))
    }
}
