/*
 * Compose restart lambda that holds a download-progress call's title, index, positions and
 * duration, and replays them with the supplied composer into StringResources.downloadProgress.
 */
package app.player;

import O.Composer;
import O.ComposerKt;

import W3.Unit;

public final class PlayerContentRenderer implements j4.Function2 {
    public final String title;
    public final int index;
    public final long startPosition;
    public final long endPosition;
    public final long duration;
    public final int flags;

    public PlayerContentRenderer(String str, int index, long startPosition, long endPosition, long duration, int flags) {
        this.title = str;
        this.index = index;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.duration = duration;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the saved changed mask before updateChangedFlags, as a restarted
        // composable does.
        int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
        l4.StringResources.downloadProgress(this.title, this.index, this.startPosition, this.endPosition, this.duration, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
