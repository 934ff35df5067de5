/*
 * Restartable composable call for a captured recording: mode 0 draws
 * RecordingContent.RecordingHeader, any other mode ChannelDetailsScreens.recordingProgress.
 */
package app.channels.ui;

import app.channels2.ChannelDetailsScreens;
import app.data.model.RecordingRepository;
import functions.BiFunc;
import runtime.ChangeFlags;
import runtime.ComposeContext;
import util.UnitValue;

public final class ItemActionLambda implements BiFunc {
    public final int mode;
    public final RecordingRepository recording;
    public final int changed;

    /**
     * The caller chooses the mode; any value other than 0 selects the progress branch.
     */
    public ItemActionLambda(RecordingRepository recording, int changed, int mode) {
        this.mode = mode;
        this.recording = recording;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        ComposeContext composer = (ComposeContext) composerArg;
        ((Integer) changedArg).intValue();
        switch (mode) {
            case 0:
                {
                    // The captured flags, with the lowest bit forced on by ChangeFlags.update, are
                    // forwarded; the Integer passed to invoke is unboxed but never used, so only a
                    // null there would matter, by throwing.
                    int updateChangedFlags = ChangeFlags.update(changed | 1);
                    RecordingContent.RecordingHeader(recording, composer, updateChangedFlags);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags2 = ChangeFlags.update(changed | 1);
                    ChannelDetailsScreens.recordingProgress(recording, composer, updateChangedFlags2);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
