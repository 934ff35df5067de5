/*
 * Draws one settings row inside a row scope: a label pair, then a track and a knob. The label is
 * tinted primary or muted by highlighted. A space takes the remaining width. The track is clipped
 * and filled with the accent color when active, or with a fixed color otherwise. The knob's offset
 * comes from a value keyed "knob" whose target is 30 when active and 3 otherwise. The track's node
 * is built inline, so its setup calls must stay in the order shown.
 */
package app.settings

import app.theme.Palette

/** Row content: a label pair followed by a toggle track whose knob slides with [active]. */
class KnobComposable(
    val label: String,
    val unit: String,
    val highlighted: Boolean,
    val active: Boolean
) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(knobScope: Any?, compact: Any?, composer: Any?, changed: Any?): Any {
        val rowScope = knobScope as x.i0_2
        val composerImpl = composer as O.o_2
        val changedBits = (changed as Number).toInt()
        // Only when changed has neither bit 2 nor bit 4 set is the row scope compared, giving 4 if
        // it differs and 2 if not. For example, changed=0 with an unchanged scope gives dirty=2.
        val dirty = if ((changedBits and 6) == 0) changedBits or (if (composerImpl.f(rowScope)) 4 else 2) else changedBits
        // Rendering is skipped only when dirty masked with 0x83 equals 130 (bits 2 and 128 set,
        // bit 1 clear) and B() agrees; dirty=2 alone never skips.
        if ((dirty and 0x83) == 130 && composerImpl.B()) {
            composerImpl.O()
        } else {
            val color = if (highlighted) Palette.textPrimary else Palette.textMuted
            SettingsText.labelRow(label, unit, color, null, composerImpl, 0, 8)
            val modifier = a0.l_2.a
            x.c_2.b(composerImpl, rowScope.a(modifier, 1.0f, true))
            // The result is read below through its value to offset the knob horizontally.
            val knobOffset = r.f_2.a(if (active) 30f else 3f, null, "knob", composerImpl, 384, 10)
            val clipped = P1.c_2.C(androidx.compose.foundation.layout.c_2.m(modifier, 60, 33), D.e_2.b(17))
            val trackColor = if (active) Palette.accent() else h0.O_2.c(620756991)
            val shape = h0.O_2.a
            val track = androidx.compose.foundation.a_2.b(clipped, trackColor, shape)
            // Inlined Box layout: create the node, then apply measure policy, locals and modifier.
            val measurePolicy = x.n_2.e(a0.b_2.d, false)
            val keyHash = composerImpl.P_3
            val localMap = composerImpl.m()
            val materialized = a0.a_2.d(composerImpl, track)
            val constructor = z0.j_2.b
            composerImpl.Y()
            // When O_3 is set, the node is created with the constructor; otherwise h0 runs
            // instead.
            if (composerImpl.O_3) {
                composerImpl.l(constructor)
            } else {
                composerImpl.h0()
            }
            O.c_2.a0(composerImpl, z0.j_2.f, measurePolicy)
            O.c_2.a0(composerImpl, z0.j_2.e, localMap)
            val setKeyHash = z0.j_2.g
            // The key hash is written again only when O_3 is set or K() differs from keyHash.
            if (composerImpl.O_3 || composerImpl.K() != keyHash) {
                p2.c_2.y(keyHash, composerImpl, keyHash, setKeyHash)
            }
            O.c_2.a0(composerImpl, z0.j_2.d, materialized)
            x.n_2.a(
                androidx.compose.foundation.a_2.b(
                    P1.c_2.C(
                        androidx.compose.foundation.layout.c_2.l(
                            androidx.compose.foundation.layout.a_2.l(
                                androidx.compose.foundation.layout.a_2.h((knobOffset.value as U0.e_2).d),
                                0.0f, 3, 1
                            ),
                            27
                        ),
                        D.e_2.a
                    ),
                    Palette.textPrimary,
                    shape
                ),
                composerImpl,
                0
            )
            // Runs after the knob call, ending the sequence begun at Y(), so the knob is placed
            // inside the track.
            composerImpl.p(true)
        }
        return Unit
    }
}
