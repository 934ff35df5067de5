/*
 * Restartable composable call for an icon with a text: mode 0 draws LabelsKt.IconWithLabel, any
 * other mode RecordingButtons.Button, both with the captured icon, text and change flags.
 */
package app.channels.ui;

import app.channels.LabelsKt;
import app.recording.RecordingButtons;
import functions.BiFunc;
import runtime.ChangeFlags;
import runtime.ComposeContext;
import util.UnitValue;
import vector.VectorIcon;

public final class ChoiceLambda implements BiFunc {
    public final int mode;
    public final VectorIcon icon;
    public final String text;
    /**
     * Change flags captured from the call that built this lambda; they are passed on with the
     * lowest bit forced on through ChangeFlags.update.
     */
    public final int changed;

    public ChoiceLambda(VectorIcon icon, String text, int changed, int mode) {
        this.mode = mode;
        this.icon = icon;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        // The composer is the first argument; the Integer second argument is only unboxed and its
        // value ignored.
        ComposeContext composer = (ComposeContext) composerArg;
        ((Integer) changedArg).intValue();
        switch (mode) {
            case 0:
                {
                    int updateChangedFlags = ChangeFlags.update(changed | 1);
                    LabelsKt.IconWithLabel(icon, text, composer, updateChangedFlags);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = ChangeFlags.update(changed | 1);
                    RecordingButtons.Button(icon, text, composer, updateChangedFlags);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
