/*
 * Restart lambda that re-invokes PlayerScreensKt.LabeledIconCard with its stored icon vector,
 * label, alpha, click callback and changed flags.
 */
package app.ui2;

import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;
import vector.ImageVector;

public final class SectionContent implements Function2 {
    public final ImageVector theme;
    public final String label;
    public final float alpha;
    public final Function0 onClick;
    public final int changed;

    public SectionContent(ImageVector vector, String string, float f, Function0 function0, int n) {
        this.theme = vector;
        this.label = string;
        this.alpha = f;
        this.onClick = function0;
        // Holds the flags from the original call; every restart reuses them.
        this.changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // ORing 1 sets the lowest bit of the stored flags before updateChangedFlags, e.g. 2
        // becomes 3. The Integer argument is unboxed and then dropped.
        int flags = ComposerKt.updateChangedFlags(this.changed | 1);
        ImageVector vector = this.theme;
        float f = this.alpha;
        Function0 function0 = this.onClick;
        PlayerScreensKt.LabeledIconCard(vector, this.label, f, function0, composer, flags);
        return Unit.INSTANCE;
    }
}
