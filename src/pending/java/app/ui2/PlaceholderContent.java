/*
 * Repeats a call that wraps a content lambda, passing it either to catch-up placeholder content
 * (kind 0) or to ProvideCompositionLocals (any other kind). The changed flags passed on always
 * have bit 0 set.
 */
package app.ui2;

import di.Injection;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

public final class PlaceholderContent implements Function2 {
    public final int kind;
    public final Function1 content;
    public final int changedBits;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The second argument is unused; only the Composer matters.
        Composer composer = (Composer) o;
        switch (this.kind) {
            case 0: {
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                CatchupComposables.placeholderContent(this.content, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                Injection.ProvideCompositionLocals(this.content, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Unlike the sibling classes, this constructor takes changedBits first, then kind, then the
     * content lambda.
     */
    public PlaceholderContent(final int changedBits, final int kind, final Function1 content) {
        this.kind = kind;
        this.content = content;
        this.changedBits = changedBits;
    }
}
