/*
 * Repeats a call to one of five composables that take a label and a click callback, picked by
 * kind, using the stored label, callback and changed flags. Every branch sets bit 0 of the flags
 * before passing them through updateChangedFlags, and the second argument is never read.
 */
package app.ui2;

import app.ui.hide.FormComposables;
import app.multi.DividerKt;
import app.recording.ButtonKt;
import app.ui.layout.TextKt;
import functions.Function0;
import functions.Function2;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

public final class LabeledContent implements Function2 {
    public final int kind;
    public final String label;
    public final Function0 onClick;
    /**
     * The flags are ORed with 1 at call time, so a stored 0 is still passed on as 1.
     */
    public final int changedBits;

    /**
     * Arguments arrive as label, callback, changed flags, then kind; swapping the two ints would
     * pick the wrong composable.
     */
    public LabeledContent(final String str, final Function0 onClick, final int n, final int n2) {
        this.kind = n2;
        this.label = str;
        this.onClick = onClick;
        this.changedBits = n;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        Composer composer = (Composer) o;
        // Kind 0 calls Labeled, 1 calls textSelectorRow, 2 calls labeledButton and 3 calls
        // labelText; 4 or any other value falls to labeledItem.
        switch (this.kind) {
            case 0: {
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                DividerKt.Labeled(this.label, this.onClick, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                StringResources.textSelectorRow(this.label, this.onClick, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                ButtonKt.labeledButton(this.label, this.onClick, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                FormComposables.labelText(this.label, this.onClick, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                TextKt.labeledItem(this.label, this.onClick, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
