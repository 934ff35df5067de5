/*
 * Wraps SearchBarKt.showSearchToggle as a function of a Composer and an Integer, passing the
 * captured text, the two booleans and the click action on every call.
 */
package app.playlist.editor;

import search.SearchBarKt;

import functions.Function0;
import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

import util.Unit;

/** Composable lambda forwarding its captured text, flags and click action to the search toggle. */
public final class ParamForwardLambda implements Function2 {
    public final String text;
    public final boolean enabled;
    public final boolean checked;
    public final Function0 onClick;
    public final int changedBits;
    public final int defaultBits;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        String str = this.text;
        boolean z = this.enabled;
        boolean z2 = this.checked;
        Function0 function0 = this.onClick;
        // changedBits gets bit 0 set and goes through ComposerKt.changedFlags, while defaultBits
        // is passed on unchanged; the Integer argument only has to be non-null.
        SearchBarKt.showSearchToggle(str, z, z2, function0, composer, ComposerKt.changedFlags(this.changedBits | 1), this.defaultBits);
        return Unit.INSTANCE;
    }

    public ParamForwardLambda(String str, boolean z, boolean z2, Function0 function0, int i, int i2) {
        this.text = str;
        this.enabled = z;
        this.checked = z2;
        this.onClick = function0;
        this.changedBits = i;
        this.defaultBits = i2;
    }
}
