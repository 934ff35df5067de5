package app.ui2

import app.tags.TagList
import app.ui.theme.AppStyles

/**
 * items is typed List<*>. Kind 0 wraps it in RowItems, kind 1 treats its first three elements as
 * String, and the else branch passes the whole list to TagList.show.
 */
class ListContent(
    val kind: Int,
    val items: List<*>
) : Function3<Any?, O.o_2, Int, Unit> {

    override fun invoke(scope: Any?, composer: O.o_2, changed: Int) {
        when (kind) {
            0 -> {
                // Mask 0x11 keeps bits 0 and 4. The body is skipped only when bit 4 is set, bit 0
                // is clear and composer.B() returns true.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(
                        a0.l_2.a, 0.0f, 10f, 0.0f, 0.0f, 13
                    )
                    val contentPadding = androidx.compose.foundation.layout.a_2.a(16f, 2)
                    val spacing = x.i_2.g(12f)
                    composer.U(-1790752071)
                    val list = this.items
                    val listChanged = composer.h(list)
                    // Reuse the remembered row content unless the list changed.
                    var content = composer.K()
                    // A new RowItems is also built when K() returns the O.k_2.a value itself, not
                    // only when h(list) reports a change.
                    if (listChanged || content === O.k_2.a) {
                        content = RowItems(0, list)
                        composer.e0(content)
                    }
                    // Whatever K() returned is cast back here. A value that is not a Function1
                    // throws ClassCastException.
                    val rowContent = content as Function1<*, *>
                    composer.p(false)
                    app.profile.ui.M.b(
                        rowModifier,
                        null,
                        contentPadding,
                        false,
                        spacing,
                        null,
                        null,
                        false,
                        rowContent,
                        composer,
                        24966,
                        234
                    )
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // At most three labels are drawn. take(3) returns the whole list when it is
                    // shorter, and an empty list draws nothing.
                    for (label in items.take(3) as List<String>) {
                        val modifier = a0.l_2.a
                        val radius = 7f
                        // radius 7 feeds both D.e_2.b calls, so both shapes use the same corners.
                        J.Q2_2.b(
                            label,
                            androidx.compose.foundation.layout.a_2.k(
                                P1.a_2.B(
                                    P1.c_2.C(modifier, D.e_2.b(radius)),
                                    1f,
                                    h0.O_2.c(620756991),
                                    D.e_2.b(radius)
                                ),
                                9f,
                                4f
                            ),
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
                            1,
                            0,
                            null,
                            I0.K.a(
                                AppStyles.textStyle,
                                AppStyles.tagTextColor,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                0L,
                                null,
                                null,
                                16777214
                            ),
                            composer,
                            0,
                            3072,
                            57340
                        )
                    }
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val modifier = a0.l_2.a
                    val fillModifier = androidx.compose.foundation.layout.c_2.c
                    val boxPolicy = x.n_2.e(a0.b_2.d, false)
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
                    val listModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.b_2.a.a(modifier, a0.b_2.f),
                        0.0f,
                        40f,
                        56f,
                        0.0f,
                        9
                    )
                    // The whole list is passed on here, without the three-label cap that kind 1
                    // applies.
                    TagList.show(this.items, listModifier, composer, 0)
                    composer.p(true)
                }
            }
        }
    }
}
