/*
 * Replays ChannelDetailsScreens.drawStorageDetails with eleven stored values and two derived
 * changed masks when invoked with a Composer. veeInput, the last constructor argument, picks a
 * switch branch, but both branches make the identical call, so its value does not change the
 * outcome. keyboardOptions and visualTransformation are used only to build the two masks.
 */
package app.channels2;

import java.util.List;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;
import app.data.model.Channel;
import app.data.model.ChannelInfo;

public final class TextFieldLambda implements Function2 {
    public final ListScreenType style;
    public final List animationDuration;
    public final int tabRowHeight;
    public final int iconSize;
    public final int key;
    public final ChannelInfo shape;
    public final boolean maxLines;
    public final Channel tabRowItems;
    public final boolean singleLine;
    public final Pair textStyle;
    public final boolean readOnly;
    public final int keyboardOptions;
    public final int visualTransformation;
    public final int veeInput;

    /**
     * The parameter order differs from the field order. tabRowItems comes third, and the three
     * booleans arrive as maxLines, readOnly, singleLine, matching the order passed to
     * drawStorageDetails.
     */
    public TextFieldLambda(ListScreenType style, ChannelInfo shape, Channel tabRowItems, List animationDuration, int tabRowHeight, int iconSize,
                           int key, boolean maxLines, boolean readOnly, boolean singleLine, Pair textStyle,
                           int keyboardOptions, int visualTransformation, int veeInput) {
        this.veeInput = veeInput;
        this.style = style;
        this.shape = shape;
        this.tabRowItems = tabRowItems;
        this.animationDuration = animationDuration;
        this.tabRowHeight = tabRowHeight;
        this.iconSize = iconSize;
        this.key = key;
        this.maxLines = maxLines;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.visualTransformation = visualTransformation;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int veeInput = this.veeInput;
        Composer composer = (Composer) composerArg;
        switch (veeInput) {
            case 0: {
                ((Integer) changedArg).intValue();
                // Only keyboardOptions receives bit 0; visualTransformation goes through O.c_2.e0
                // as stored. Example: keyboardOptions 4 and visualTransformation 8 enter e0 as 5
                // and 8.
                int changed = O.c_2.e0(this.keyboardOptions | 1);
                int changed1 = O.c_2.e0(this.visualTransformation);
                ChannelDetailsScreens.drawStorageDetails(this.style, this.shape, this.tabRowItems, this.animationDuration, this.tabRowHeight, this.iconSize, this.key, this.maxLines, this.readOnly, this.singleLine, this.textStyle, composer, changed, changed1);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedArg).intValue();
                int changed = O.c_2.e0(this.keyboardOptions | 1);
                int changed1 = O.c_2.e0(this.visualTransformation);
                ChannelDetailsScreens.drawStorageDetails(this.style, this.shape, this.tabRowItems, this.animationDuration, this.tabRowHeight, this.iconSize, this.key, this.maxLines, this.readOnly, this.singleLine, this.textStyle, composer, changed, changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
