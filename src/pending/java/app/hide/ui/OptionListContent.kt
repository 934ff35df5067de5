/*
 * Composes the row for one index of a selectable list. The row is full width, and a tap on it goes
 * to a remembered IndexClickHandler built from the index and itemBuilder. The row is laid out as a
 * row node holding a radio button, a weighted title and an optional swatch of size 24.
 */
package app.hide.ui

import java.util.ArrayList

/**
 * Content of one row in a selectable option list: a radio button marking
 * [selectedIndex], the row's entry from [titles] and, when [icons] has an
 * entry for the row, a small colour swatch.
 */
class OptionListContent(
    @JvmField val selectedIndex: Int,
    @JvmField val itemBuilder: j4.c_2,
    @JvmField val titles: ArrayList<String>,
    @JvmField val icons: List<h0.v>?
) : j4.g_2 {
    override fun o(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val index = (o1 as Number).toInt()
        val composer = o2 as O.o_2
        var flags = (o3 as Number).toInt()
        // The index bits are set to 32 or 16 from composer.d(index) only if the caller left the
        // 0x30 bits empty.
        if ((flags and 0x30) == 0) {
            flags = flags or if (composer.d(index)) 32 else 16
        }
        // Skipping needs 0x80 and 0x10 set with 0x01 clear. For example, flags 0x90 gives 144,
        // while 0x91 does not.
        if ((flags and 0x91) == 144 && composer.B()) {
            composer.O()
        } else {
            val modifier = a0.l_2.a
            val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            composer.U(-1302872925)
            val itemBuilder = this.itemBuilder
            // The handler is rebuilt when the index bits equal 32, meaning composer.d(index)
            // returned true above or the caller passed 32. It is also rebuilt when itemBuilder
            // compares as changed.
            val changed = ((flags and 0x70) == 32) or composer.f(itemBuilder)
            var remembered = composer.K()
            if (changed || remembered === O.k_2.a) {
                remembered = IndexClickHandler(index, 0, itemBuilder)
                composer.e0(remembered)
            }
            val onClick = remembered as j4.a_2
            composer.p(false)
            val rowModifier = androidx.compose.foundation.layout.c_2.h(
                androidx.compose.foundation.a_2.e(7, fullWidth, onClick, null, false), 48, 0.0f, 2
            )
            // Row node: measure policy, locals and modifier
            val verticalAlignment = a0.b_2.n
            val measurePolicy = x.g0_2.b(x.i_2.a, verticalAlignment, composer, 48)
            val keyHash = composer.P_3
            val locals = composer.m()
            val materialized = a0.a_2.d(composer, rowModifier)
            val factory = z0.j_2.b
            composer.Y()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, z0.j_2.f, measurePolicy)
            O.c_2.a0(composer, z0.j_2.e, locals)
            val setKeyHash = z0.j_2.g
            // The key hash is written again when composer.O_3 is true or when the stored value
            // differs from keyHash.
            if (composer.O_3 || composer.K() != keyHash) {
                p2.c_2.y(keyHash, composer, keyHash, setKeyHash)
            }
            O.c_2.a0(composer, z0.j_2.d, materialized)
            val rowScope = x.j0_2.a
            // The radio is on only for the row whose index equals selectedIndex; an out-of-range
            // selectedIndex leaves every row off.
            J.r1_2.a(index == selectedIndex, null, false, null, null, composer, 48)
            // titles must hold an entry for every index the list asks for, or get throws.
            val title = titles.get(index)
            val titleModifier = rowScope.a(modifier, 1.0f, true)
            J.Q2_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068)
            val icons = this.icons
            val icon: h0.v?
            if (icons != null) {
                icon = X3.l_2.K0(index, icons) as h0.v?
            } else {
                icon = null
            }
            composer.U(-253336763)
            if (icon != null) {
                val iconModifier = androidx.compose.foundation.layout.c_2.l(modifier, 24)
                val shape = h0.O_2.a
                x.n_2.a(androidx.compose.foundation.a_2.b(iconModifier, icon.a, shape), composer, 0)
            }
            composer.p(false)
            composer.p(true)
        }
        return W3.B_2.a
    }
}
