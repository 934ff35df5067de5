/*
 * Stores the arguments of GuideScreenKt.StatusChip so the call can be repeated: invoke treats its
 * first argument as the Composer, ignores the second, and calls StatusChip with the stored text
 * and three flags.
 */
package app.guide;

import j4.Function2;

import O.Composer;
import O.ComposerKt;

import W3.Unit;

public final class SearchScreen implements Function2 {
    public final int flags;
    public final boolean isLoading;
    public final boolean isPlaying;
    public final boolean isRecording;
    public final String text;

    public SearchScreen(String str, boolean z, boolean z2, boolean z3, int i) {
        this.text = str;
        this.isLoading = z;
        this.isPlaying = z2;
        this.isRecording = z3;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The flags get their lowest bit set and go through updateChangedFlags before the call.
        int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
        boolean z = this.isPlaying;
        boolean z2 = this.isRecording;
        GuideScreenKt.StatusChip(this.text, this.isLoading, z, z2, (Composer) obj, changedFlags);
        return Unit.INSTANCE;
    }
}
