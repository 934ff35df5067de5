/*
 * Builds the field's modifier chain on each invocation and hands it, together with a content
 * block, to a2.a_2.H. The class keeps no state beyond its constructor values. It does read and
 * write scrollerPosition.d, so the selection seen on the previous invocation decides which cursor
 * offset the scroll layout follows.
 */
package app.player.sync

import E.M0_2
import E.P0_2
import E.W_2
import E.Y_2
import E.Z0_2
import E.a1_2
import E.h0_2
import E.y_2
import kotlin.jvm.internal.Lambda

/**
 * Content lambda of the field: chains its modifiers (minimum height, line limits, scroll layout,
 * minimum size and bring-into-view) and lays out the inner content with them.
 */
class QrLoginContent(
    val state: h0_2,
    val textStyle: I0.K,
    val minLines: Int,
    val maxLines: Int,
    val scrollerPosition: M0_2,
    val value: O0.C_2,
    val visualTransformation: O0.M,
    val drawModifier: a0.o_2,
    val positionedModifier: a0.o_2,
    val overlayModifier: a0.o_2,
    val magnifierModifier: a0.o_2,
    val bringIntoViewRequester: B.c_2,
    val selectionManager: I.P_2,
    val enabled: Boolean,
    val readOnly: Boolean,
    val onTextLayout: Function1<*, *>,
    val offsetMapping: O0.v,
    val density: U0.b_2,
) : Lambda<Unit>(2), (O.o_2, Int) -> Unit {

    override fun invoke(composer: O.o_2, changed: Int) {
        // When the low two bits of changed equal 2 and composer.B() returns true, only
        // composer.O() runs and no modifiers are built.
        if ((changed and 3) == 2 && composer.B()) {
            composer.O()
        } else {
            val minHeightModifier = androidx.compose.foundation.layout.c_2.h(
                a0.l_2.a,
                (state.g.value as U0.e_2).d,
                0.0f,
                2
            )
            val lineLimitModifier = a0.a_2.b(minHeightModifier, W_2(minLines, maxLines, textStyle))

            // Remembered provider, recreated whenever the state changes.
            val stateChanged = composer.h(state)
            var provider = composer.K()
            // On either condition, a new A.j0_2 built from state is passed to composer.e0 and
            // used. Otherwise the value returned by composer.K() is used as is.
            if (stateChanged || provider === O.k_2.a) {
                provider = A.j0_2(7, state)
                composer.e0(provider)
            }
            val layoutResultProvider = provider as Function0<*>

            val orientation = scrollerPosition.e.value as app.timing.X_2
            // Follow the selection edge that moved since the previous selection.
            val selection = value.b
            // value.b is read as two 32-bit halves: 0x0000000500000008 gives 5 from the high half
            // and 8 from the low half. If the high half matches the previous one, the low half is
            // taken instead, so previous halves 5 and 3 give an offset of 8. If both halves match,
            // I0.J_2.e decides.
            var cursorOffset = (selection shr 32).toInt()
            val previousSelection = scrollerPosition.d
            if (cursorOffset == (previousSelection shr 32).toInt()) {
                cursorOffset = (selection and 0xffffffffL).toInt()
                if (cursorOffset == (previousSelection and 0xffffffffL).toInt()) {
                    cursorOffset = I0.J_2.e(selection)
                }
            }
            // Must come after both comparisons, because it overwrites the previous selection they
            // read.
            scrollerPosition.d = selection
            val transformedText = Z0_2.a(visualTransformation, value.a)
            // Ordinal 0 picks a1_2 and ordinal 1 picks Y_2, both given the same arguments. Any
            // other ordinal throws A4.B_2.
            val scrollLayoutModifier: a0.o_2 = when (orientation.ordinal) {
                0 -> a1_2(scrollerPosition, cursorOffset, transformedText, layoutResultProvider)
                1 -> Y_2(scrollerPosition, cursorOffset, transformedText, layoutResultProvider)
                else -> throw A4.B_2()
            }

            // The .d calls fix the wrapping order: line limits, scroll layout, draw, positioned,
            // then P0_2 with textStyle, then overlay and magnifier.
            val fieldModifier = androidx.compose.foundation.relocation.a_2.a(
                a0.a_2.b(
                    P1.c_2.D(lineLimitModifier).d(scrollLayoutModifier).d(drawModifier).d(positionedModifier),
                    P0_2(1, textStyle)
                ).d(overlayModifier).d(magnifierModifier),
                bringIntoViewRequester
            )
            a2.a_2.H(
                fieldModifier,
                W.c_2.c(
                    -363167407,
                    composer,
                    y_2(
                        selectionManager,
                        state,
                        enabled,
                        readOnly,
                        onTextLayout,
                        value,
                        offsetMapping,
                        density,
                        maxLines
                    )
                ),
                composer,
                48
            )
        }
    }
}
