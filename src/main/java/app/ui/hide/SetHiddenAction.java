/*
 * A no-argument callback that first runs the wrapped callback and then asks the
 * ChannelHideViewModel to set the hidden rule of the captured TagSummary. kind 0 sets it hidden;
 * any other kind value clears it.
 */
package app.ui.hide;

import com.telvivik.player.data.hide.TagSummary;

public final class SetHiddenAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 inner;
    public final ChannelHideViewModel store;
    public final TagSummary item;

    public SetHiddenAction(kotlin.jvm.functions.Function0 function0, ChannelHideViewModel channelHideViewModel, TagSummary tagSummary, int kind) {
        this.kind = kind;
        this.inner = function0;
        this.store = channelHideViewModel;
        this.item = tagSummary;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // inner runs before the store update, so an exception from inner means
                // setRuleHidden is never called.
                this.inner.invoke();
                this.store.setRuleHidden(this.item, true);
                return kotlin.Unit.INSTANCE;
            default:
                this.inner.invoke();
                this.store.setRuleHidden(this.item, false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
