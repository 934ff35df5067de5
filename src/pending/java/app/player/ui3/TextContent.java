/*
 * Recomposition callback that redraws a text with a padding value. Kind 0 calls
 * UiComponentsKt.PaddedText, kind 1 calls ButtonKt.Label, and any other kind calls
 * DetailComposablesKt.Label. Each gets the stored text, padding, composer, and the stored changed
 * flags with 1 OR-ed in, passed through O.c_2.e0.
 */
package app.player.ui3;

import app.recording.ButtonKt;
import app.series.DetailComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {

    public final int kind;
    public final String text;

    public final float padding;
    public final int changed;

    /**
     * Arguments are text, padding, changed, then kind. new TextContent(t, 8f, 0, 1) draws
     * ButtonKt.Label with padding 8 and flags 0.
     */
    public TextContent(String text, float padding, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.padding = padding;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        O.o_2 composer = (O.o_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                int updatedChanged = O.c_2.e0(this.changed | 1);
                UiComponentsKt.PaddedText(this.text, this.padding, composer, updatedChanged);
                return Unit.INSTANCE;
            case 1:
                int updatedChanged2 = O.c_2.e0(this.changed | 1);
                ButtonKt.Label(this.text, this.padding, composer, updatedChanged2);
                return Unit.INSTANCE;
            default:
                int updatedChanged3 = O.c_2.e0(this.changed | 1);
                DetailComposablesKt.Label(this.text, this.padding, composer, updatedChanged3);
                return Unit.INSTANCE;
        }
    }
}
