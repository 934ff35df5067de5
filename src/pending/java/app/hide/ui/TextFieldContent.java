/*
 * Forwards a label, the text, two boolean options and a change callback to b_2.v0 whenever it is
 * invoked.
 */
package app.hide.ui;

import android.support.v4.media.session.b_2;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

public final class TextFieldContent implements Function2 {
    public final String label;
    public final String text;
    public final boolean firstOption;
    public final boolean secondOption;
    public final Function1 onChange;
    public final int changedFlags;
    public final int defaultFlags;

    public TextFieldContent(String label, String text, boolean firstOption, boolean secondOption, Function1 onChange, int changedFlags, int defaultFlags) {
        this.label = label;
        this.text = text;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Flags come from changedFlags with 1 ORed in and passed through updateChangedFlags.
        // defaultFlags is passed as given, and the second argument is not used.
        b_2.v0(this.label, this.text, this.firstOption, this.secondOption, this.onChange, composer, ComposerKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
