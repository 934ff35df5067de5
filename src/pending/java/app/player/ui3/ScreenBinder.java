/*
 * Carries the arguments of a playback row. When invoked with a Composer it calls
 * PlayerWidgets.ContentByState in mode 0, or PlayerWidgets.ProgressRow in any other mode, passing
 * the same title, subtitle, count, time range and two callbacks to either. The stored flags are
 * passed through updateChangedFlags with bit 0 set before each call.
 */
package app.player.ui3;

import app.player2.NextUp;
import app.player2.PlaybackState;
import j4.Function0;
import j4.Function2;
import O.Composer;
import O.ComposerKt;
import util.Unit;
import x.LayoutScope;

public final class ScreenBinder implements Function2 {
    public final Function0 onDismiss;
    public final Function0 onPlay;
    public final PlaybackState source;
    public final int count;
    public final String title;
    public final String subtitle;
    public final LayoutScope handler;
    public final long startMs;
    public final long endMs;
    public final int flags;
    /**
     * 0 selects ContentByState; every other value selects ProgressRow.
     */
    public final int mode;

    public ScreenBinder(LayoutScope scope, PlaybackState playbackState, String title, String subtitle, int count, long startMs, long endMs, Function0 onPlay, Function0 onDismiss, int flags, int mode) {
        this.mode = mode;
        this.handler = scope;
        this.source = playbackState;
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.startMs = startMs;
        this.endMs = endMs;
        this.onPlay = onPlay;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0:
                ((Integer) obj2).intValue();
                int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                PlayerWidgets.ContentByState(this.handler, this.source, this.title, this.subtitle, this.count, this.startMs, this.endMs, this.onPlay, this.onDismiss, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int changedFlags2 = ComposerKt.updateChangedFlags(this.flags | 1);
                // On this path source must be a NextUp. Any other PlaybackState fails the cast
                // with ClassCastException.
                PlayerWidgets.ProgressRow(this.handler, (NextUp) this.source, this.title, this.subtitle, this.count, this.startMs, this.endMs, this.onPlay, this.onDismiss, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
