/*
 * Two-argument callback that re-invokes ComposeScreensKt.EventReminderContent with the values
 * captured at construction. invoke expects a Composer and a boxed Integer; it casts and unboxes
 * the Integer but never uses its value. It then passes on the stored values, the composer, the
 * adjusted flags and flags2. Every variant, including any value above 3, makes the same call, so
 * the variant number does not change what is drawn.
 */
package app.ui2;

import announcement.actions.CatchupRepository;
import app.compose.Composer;
import app.compose.ComposerKt;
import app.functions.Function0;
import app.functions.Function1;
import app.functions.Function2;
import app.ui3.ComposeScreensKt;
import util.Unit;

public final class ComposeFunctionWrapper implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function2 content;
    public final Function1 mask;
    public final CatchupRepository modifier;
    public final int flags;
    public final int flags2;

    /**
     * The variant is the last constructor argument, right after flags and flags2, so the three
     * ints must be given in that order.
     */
    public ComposeFunctionWrapper(boolean z, boolean z2, Function0 function0, Function0 function02, Function2 function2, Function1 function1, CatchupRepository catchupRepository, int flags, int flags2, int i) {
        this.variant = i;
        this.enabled = z;
        this.visible = z2;
        this.onClick = function0;
        this.onLongClick = function02;
        this.content = function2;
        this.mask = function1;
        this.modifier = catchupRepository;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object collection, Object objBefore) {
        switch (this.variant) {
            case 0:
                // A non-Composer first argument, or a null or non-Integer second argument, makes
                // the casts throw before anything is drawn.
                Composer composer = (Composer) collection;
                ((Integer) objBefore).intValue();
                // Bit 0 is ORed into the stored flags on each call before updateChangedFlags
                // adjusts them; for example, flags 6 becomes 7 and flags 7 stays 7.
                int updatedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                // Arguments go in constructor order, followed by the composer, the adjusted flags,
                // and flags2 unchanged.
                ComposeScreensKt.EventReminderContent(this.enabled, this.visible, this.onClick, this.onLongClick, this.content, this.mask, this.modifier, composer, updatedFlags, this.flags2);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) collection;
                ((Integer) objBefore).intValue();
                int updatedFlags2 = ComposerKt.updateChangedFlags(this.flags | 1);
                ComposeScreensKt.EventReminderContent(this.enabled, this.visible, this.onClick, this.onLongClick, this.content, this.mask, this.modifier, composer2, updatedFlags2, this.flags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) collection;
                ((Integer) objBefore).intValue();
                int updatedFlags3 = ComposerKt.updateChangedFlags(this.flags | 1);
                ComposeScreensKt.EventReminderContent(this.enabled, this.visible, this.onClick, this.onLongClick, this.content, this.mask, this.modifier, composer3, updatedFlags3, this.flags2);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) collection;
                ((Integer) objBefore).intValue();
                int updatedFlags4 = ComposerKt.updateChangedFlags(this.flags | 1);
                ComposeScreensKt.EventReminderContent(this.enabled, this.visible, this.onClick, this.onLongClick, this.content, this.mask, this.modifier, composer4, updatedFlags4, this.flags2);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) collection;
                ((Integer) objBefore).intValue();
                int updatedFlags5 = ComposerKt.updateChangedFlags(this.flags | 1);
                ComposeScreensKt.EventReminderContent(this.enabled, this.visible, this.onClick, this.onLongClick, this.content, this.mask, this.modifier, composer5, updatedFlags5, this.flags2);
                return Unit.INSTANCE;
        }
    }
}
