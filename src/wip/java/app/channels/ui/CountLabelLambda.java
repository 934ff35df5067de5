package app.channels.ui;

import app.channels.LabelsKt;
import app.data.model.RecordingRepository;
import app.recording.RecordingButtons;
import app.ui.compose2.IconViews;
import app.ui.compose2.TextViews;
import functions.TriFunc;
import app.ui.icons.IconSet;
import modifier.BaseModifier;
import resources.AppStrings;
import runtime.ComposeContext;
import runtime.IntState;
import runtime.ValueState;
import text.Font;
import text.Weight;
import app.ui.theme.Fonts;
import app.ui.theme.Palette;
import util.UnitValue;
import vector.VectorIcon;

import java.util.List;

/**
 * Lambda with a receiver. Mode 0 shows the current recording title. Mode 1 shows an icon and a
 * label whose tint follows the selection.
 */
public final class CountLabelLambda implements TriFunc {
    public final int mode;
    public final ValueState valueState;
    public final IntState selectedIndex;

    public CountLabelLambda(ValueState valueState, IntState selectedIndex) {
        this.mode = 0;
        this.valueState = valueState;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                {
                    ComposeContext composer = (ComposeContext) composerArg;
                    ((Number) changedArg).intValue();
                    // Mode 0 expects valueState to hold a RecordingPlaybackState; any other value
                    // throws on the cast.
                    RecordingRepository recording = ((RecordingPlaybackState) valueState.getValue()).recording;
                    String title;
                    if (recording != null) {
                        title = recording.title;
                    } else {
                        title = null;
                    }
                    // A missing recording and a missing title both give an empty title, so
                    // SectionTitle never receives null.
                    String str = title == null ? "" : title;
                    LabelsKt.SectionTitle(selectedIndex.getInt(), 0, composer, str);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    ComposeContext composer = (ComposeContext) composerArg;
                    // When bit 4 is set and bit 0 is clear, nothing the lambda reads has changed,
                    // so a skippable composer skips the whole group.
                    if ((((Number) changedArg).intValue() & 0x11) == 16 && composer.canSkip()) {
                        composer.skipGroup();
                    } else {
                        VectorIcon icon = IconSet.defaultIcon();
                        // In mode 1 valueState holds a List. Selection equals list size only when
                        // the index is one past the last item, so just that trailing entry is
                        // drawn as selected.
                        long textColor = selectedIndex.getInt() == ((List) valueState.getValue()).size()
                                ? Palette.selected()
                                : Palette.unselected;
                        IconViews.Icon(icon, null, androidx.compose.foundation.layout.c_2.l(BaseModifier.INSTANCE, 22),
                                textColor, composer, 432);
                        String string = AppStrings.get(2131690507, composer);
                        Font font = Fonts.body;
                        Weight weight = Weight.STRONG;
                        long textSize = RecordingButtons.textSize(19);
                        TextViews.Text(string, null, Palette.text, textSize, null, weight, font, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 1772928, 0, 130962);
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }

    /**
     * The argument order is the reverse of the mode 0 constructor; this is the only way to build
     * mode 1.
     */
    public CountLabelLambda(IntState selectedIndex, ValueState valueState) {
        this.mode = 1;
        this.selectedIndex = selectedIndex;
        this.valueState = valueState;
    }
}
