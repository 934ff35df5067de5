/*
 * Zero-argument actions that read a text draft from a MutableState and pass it, or a changed copy,
 * to a stored one-argument callback, with the action chosen by a case id. Cases submit the trimmed
 * text, pass it unchanged, accept only a 4-character value, delete the last character, append one
 * space, or skip blank text. Three cases instead choose a named entry ("guide", "dvr",
 * "multiview") through SelectionHelpers. Every case returns Unit.INSTANCE.
 */
package app.settings;

import java.util.List;

import app.compose.MutableState;
import app.func.Function0;
import app.func.Function1;
import app.screens.EntryDialogsKt;
import app.text.StringParser;
import app.text.StringUtils;
import app.ui.actions.SelectionHelpers;
import app.ui.text.TextJoin;
import app.util.Unit;

public final class ActionCallback implements Function0 {
    public final int $r8$classId;
    /**
     * Must hold a non-null String. Every branch casts its value to String and most read its length
     * or contents.
     */
    public final MutableState $pinDraft$delegate;
    public final Function1 $tmp0_rcvr;

    public ActionCallback(Function1 function1, MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.$tmp0_rcvr = function1;
        this.$pinDraft$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                {
                    List list = SettingsScreenKt.countOptions;
                    this.$tmp0_rcvr.invoke(StringUtils.trim((String) this.$pinDraft$delegate.getValue()).toString());
                    return Unit.INSTANCE;
                }
            case 1:
                SelectionHelpers.select(this.$tmp0_rcvr, this.$pinDraft$delegate, "guide");
                return Unit.INSTANCE;
            case 2:
                SelectionHelpers.select(this.$tmp0_rcvr, this.$pinDraft$delegate, "dvr");
                return Unit.INSTANCE;
            case 3:
                SelectionHelpers.select(this.$tmp0_rcvr, this.$pinDraft$delegate, "multiview");
                return Unit.INSTANCE;
            case 4:
                // Submits only when the draft is exactly 4 characters long. "123" and "12345" are
                // ignored, and "1234" is sent as is.
                if (((String) this.$pinDraft$delegate.getValue()).length() == 4) {
                    this.$tmp0_rcvr.invoke((String) this.$pinDraft$delegate.getValue());
                }
                return Unit.INSTANCE;
            case 5:
                {
                    int stable = EntryDialogsKt.stable;
                    this.$tmp0_rcvr.invoke(StringUtils.trim((String) this.$pinDraft$delegate.getValue()).toString());
                    return Unit.INSTANCE;
                }
            case 6:
                this.$tmp0_rcvr.invoke((String) this.$pinDraft$delegate.getValue());
                return Unit.INSTANCE;
            case 7:
                // The length check keeps an empty draft from being shortened, so the callback is
                // not called when nothing is typed.
                if (((String) this.$pinDraft$delegate.getValue()).length() > 0) {
                    this.$tmp0_rcvr.invoke(StringUtils.dropLast(1, (String) this.$pinDraft$delegate.getValue()));
                }
                return Unit.INSTANCE;
            case 8:
                this.$tmp0_rcvr.invoke(StringUtils.trim((String) this.$pinDraft$delegate.getValue()).toString());
                return Unit.INSTANCE;
            case 9:
                // Appends a space only to non-empty text that does not already end in one. "ab"
                // becomes "ab ", while "ab " and "" are left alone.
                if (((String) this.$pinDraft$delegate.getValue()).length() > 0 && !StringParser.endsWith((String) this.$pinDraft$delegate.getValue(), " ", false)) {
                    this.$tmp0_rcvr.invoke(TextJoin.concat((String) this.$pinDraft$delegate.getValue(), " "));
                }
                return Unit.INSTANCE;
            // Handles id 10 and above. The draft is sent unchanged unless StringUtils.isBlank
            // reports it blank, in which case the callback is not called.
            default:
                if (!StringUtils.isBlank((String) this.$pinDraft$delegate.getValue())) {
                    this.$tmp0_rcvr.invoke((String) this.$pinDraft$delegate.getValue());
                }
                return Unit.INSTANCE;
        }
    }
}
