/*
 * Draws text in one of four layouts chosen by kind, for a composable slot that ignores its scope.
 * Kind 0 shows the string returned by l4.a_2.T for a fixed id with text as its only argument. Kind
 * 1 shows text with default arguments, and kind 2 places an icon and bold text in a row inside a
 * full-size box. Other kinds show bold text with a background inside a full-size box. Every branch
 * begins with the changed and 0x11 test and calls composer.O() when that test and composer.B()
 * both pass.
 */
package app.ui2

import app.style.AppColors
import app.style.FontFamilyHolder
import app.theme.AppStyles

class TextContent(
    val text: String,
    val kind: Int
) : Function3<Any?, O.o_2, Int, Unit> {

    override fun invoke(scope: Any?, composer: O.o_2, changed: Int) {
        // backgroundShape is read before the kind check but used only by kind 2 and the else
        // branch.
        val backgroundShape = h0.O_2.a
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(
                        a0.l_2.a,
                        16f,
                        0.0f,
                        2
                    )
                    val finalModifier = androidx.compose.foundation.layout.a_2.n(
                        paddedModifier, 0.0f, 12f, 0.0f, 0.0f, 13
                    )
                    // text is not shown directly here. It is the single element of the argument
                    // array, and the displayed string is whatever l4.a_2.T returns for the integer
                    // id.
                    J.Q2_2.b(
                        l4.a_2.T(2131690198, arrayOf<Any?>(text), composer),
                        finalModifier,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        3,
                        0,
                        null,
                        I0.K.a(
                            AppStyles.textStyle,
                            0L,
                            O3.c_2.W(12),
                            null,
                            null,
                            0L,
                            0,
                            0L,
                            null,
                            null,
                            16777213
                        ),
                        composer,
                        48,
                        3120,
                        55292
                    )
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // No modifier or style is given, so only text and composer differ from the
                    // defaults.
                    J.Q2_2.b(
                        text,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
            }

            2 -> {
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val modifier = a0.l_2.a
                    val fillModifier = androidx.compose.foundation.layout.c_2.c
                    // Kind 2 and the else branch build the same outer box and differ in the
                    // alignment passed to x.n_2.e: a0.b_2.k here and a0.b_2.e below.
                    val boxPolicy = x.n_2.e(a0.b_2.k, false)
                    val keyHash = composer.P_3
                    val localMap = composer.m()
                    val materialized = a0.a_2.d(composer, fillModifier)
                    val constructor = z0.j_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = z0.j_2.f
                    O.c_2.a0(composer, setMeasurePolicy, boxPolicy)
                    val setLocalMap = z0.j_2.e
                    O.c_2.a0(composer, setLocalMap, localMap)
                    val setKeyHash = z0.j_2.g
                    if (composer.O_3 || composer.K() != keyHash) {
                        p2.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = z0.j_2.d
                    O.c_2.a0(composer, setModifier, materialized)
                    val bottomPadded = androidx.compose.foundation.layout.a_2.n(
                        modifier, 0.0f, 0.0f, 0.0f, 120f, 7
                    )
                    // radius is passed to both D.e_2.b calls, so the clip and the border shape
                    // always change together.
                    val radius = 14f
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(
                        P1.a_2.B(
                            androidx.compose.foundation.a_2.b(
                                P1.c_2.C(bottomPadded, D.e_2.b(radius)),
                                AppColors.cardBackground,
                                backgroundShape
                            ),
                            1f,
                            h0.O_2.c(1295307673),
                            D.e_2.b(radius)
                        ),
                        26f,
                        16f
                    )
                    val rowAlignment = a0.b_2.n
                    // The row takes its modifier from rowModifier and its policy from x.g0_2.b
                    // with 12f and rowAlignment. Its key hash and local map are captured before
                    // composer.Y(), as for the outer box.
                    val rowPolicy = x.g0_2.b(x.i_2.g(12f), rowAlignment, composer, 54)
                    val rowKeyHash = composer.P_3
                    val rowLocalMap = composer.m()
                    val rowMaterialized = a0.a_2.d(composer, rowModifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, rowPolicy)
                    O.c_2.a0(composer, setLocalMap, rowLocalMap)
                    if (composer.O_3 || composer.K() != rowKeyHash) {
                        p2.c_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    O.c_2.a0(composer, setModifier, rowMaterialized)
                    val icon = c2.u_2.r()
                    val iconColor = AppColors.tint
                    W1.f_2.a(
                        icon,
                        null,
                        androidx.compose.foundation.layout.c_2.l(modifier, 22f),
                        iconColor,
                        composer,
                        3504
                    )

                    val fontFamily = FontFamilyHolder.bold
                    val fontWeight = N0.y_2.k
                    val fontSize = O3.c_2.W(18)
                    val textColor = AppColors.text
                    W1.l_2.b(
                        text,
                        null,
                        textColor,
                        fontSize,
                        null,
                        fontWeight,
                        fontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1772928,
                        0,
                        130962
                    )
                    // The two p(true) calls follow the two composer.Y() calls of this branch,
                    // first the row and then the box. Adding or removing a node needs a matching
                    // change here.
                    composer.p(true)
                    composer.p(true)
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val modifier = a0.l_2.a
                    val fillModifier = androidx.compose.foundation.layout.c_2.c
                    val boxPolicy = x.n_2.e(a0.b_2.e, false)
                    val keyHash = composer.P_3
                    val localMap = composer.m()
                    val materialized = a0.a_2.d(composer, fillModifier)
                    val constructor = z0.j_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, z0.j_2.f, boxPolicy)
                    O.c_2.a0(composer, z0.j_2.e, localMap)
                    val setKeyHash = z0.j_2.g
                    if (composer.O_3 || composer.K() != keyHash) {
                        p2.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    O.c_2.a0(composer, z0.j_2.d, materialized)
                    val fontFamily = FontFamilyHolder.bold
                    val fontSize = O3.c_2.W(16)
                    val textColor = AppColors.text
                    val topPadded = androidx.compose.foundation.layout.a_2.n(
                        modifier, 0.0f, 96f, 0.0f, 0.0f, 13
                    )
                    // radius is used twice, in the D.e_2.b shape and as the second padding value
                    // next to 22f, so changing it alters both.
                    val radius = 12f
                    val textModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.b(
                            P1.c_2.C(topPadded, D.e_2.b(radius)),
                            h0.O_2.d(4061797670L),
                            backgroundShape
                        ),
                        22f,
                        radius
                    )
                    W1.l_2.b(
                        text,
                        textModifier,
                        textColor,
                        fontSize,
                        null,
                        null,
                        fontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1576320,
                        0,
                        130992
                    )
                    // This branch opens one node with composer.Y(), so a single p(true) ends it.
                    composer.p(true)
                }
            }
        }
    }
}
