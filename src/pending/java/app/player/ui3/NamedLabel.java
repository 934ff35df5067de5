/*
 * A single shared composable body that draws a text label for a string, unless the flags and
 * composer let it skip the work.
 */
package app.player.ui3;

import app.mapping.TextLabel;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class NamedLabel implements Function3 {
    public static final NamedLabel INSTANCE = new NamedLabel();

    @Override
    public final Object invoke(Object textArg, Object composerArg, Object changedArg) {
        int flags;
        String str = (String) textArg;
        O.o_2 composer = (O.o_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low flag bits are clear, adds 4 if composer.f(str) is true and 2 otherwise.
        // Changed 0 becomes 4 or 2.
        if ((changed & 6) == 0) {
            flags = changed | (composer.f(str) ? 4 : 2);
        } else {
            flags = changed;
        }
        // Draws unless the flags masked with 19 equal 18 and composer.B() is true; in that case
        // composer.O() runs instead. Flags 2 mask to 2, so the label is drawn.
        if ((flags & 19) != 18 || !composer.B()) {
            // A missing or blank label draws nothing.
            if (str != null && !s4.m_2.V0(str)) {
                TextLabel.Label(str, null, androidx.compose.foundation.layout.c_2.c, SlotRegistry.slotOne, SlotRegistry.slotTwo, x0.i_2.a, composer, (flags & 14) | 1597872, 48, 128936);
            }
        } else {
            composer.O();
        }
        return Unit.INSTANCE;
    }
}
