/*
 * Composable lambda that renders one of four rows chosen by kind. Kind 0 uses LabelRow, 1
 * RecordingContent.ListItemRow, 2 ChannelDetailsScreens.drawOptionRow, and any other value
 * statusText. Every row gets the same text and flag and returns W3.B_2.a.
 */
package announcement.actions;

import app.channels.ui.RecordingContent;
import app.channels2.ChannelDetailsScreens;
import ui.renew.RenewComposablesKt;
import rows.LabelRowKt;

public final class ScreenComposable implements j4.e_2 {
    public final int kind;
    public final String text;
    public final boolean flag;
    public final int changedBits;

    public ScreenComposable(int i, int i2, String str, boolean z5) {
        this.kind = i2;
        this.text = str;
        this.flag = z5;
        this.changedBits = i;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        O.o_2 composer = (O.o_2) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // The stored changedBits is ORed with 1 before passing through O.c_2.e0; for
                // example, 4 becomes 5, while 5 stays 5.
                LabelRowKt.LabelRow(O.c_2.e0(this.changedBits | 1), composer, this.text, this.flag);
                return W3.B_2.a;
            case 1:
                RecordingContent.ListItemRow(O.c_2.e0(this.changedBits | 1), composer, this.text, this.flag);
                return W3.B_2.a;
            case 2:
                ChannelDetailsScreens.drawOptionRow(O.c_2.e0(this.changedBits | 1), composer, this.text, this.flag);
                return W3.B_2.a;
            default:
                RenewComposablesKt.statusText(O.c_2.e0(this.changedBits | 1), composer, this.text, this.flag);
                return W3.B_2.a;
        }
    }
}
