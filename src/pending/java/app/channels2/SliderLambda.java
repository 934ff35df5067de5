/*
 * Replays ChannelDetailsScreens.recordingDot with the stored size and colour when invoked with a
 * Composer. The incoming Integer is unboxed and then ignored.
 */
package app.channels2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SliderLambda implements Function2 {
    public final float size;
    public final long color;
    public final int changedFlags;
    public final int pendingChanges;

    public SliderLambda(float size, long color, int changedFlags, int pendingChanges) {
        this.size = size;
        this.color = color;
        this.changedFlags = changedFlags;
        this.pendingChanges = pendingChanges;
    }

    @Override
    public Object invoke(Object composerObject, Object changedObject) {
        Composer compose;
        compose = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Only changedFlags gets bit 0 and becomes the mask. pendingChanges is passed last,
        // untouched, after the composer.
        int flags = O.c_2.e0(this.changedFlags | 1);
        ChannelDetailsScreens.recordingDot(this.size, this.color, compose, flags, this.pendingChanges);
        return Unit.INSTANCE;
    }
}
