package app.ui.hide;

import com.telvivik.player.data.hide.TagSummary;

/**
 * Runs the wrapped callback, then sets the rule's hidden flag: kind 0 hides it and any other kind
 * shows it.
 */
public final class SetHiddenAction implements j4.a_2 {
    public final int kind;
    public final j4.a_2 inner;
    public final ChannelHideViewModel store;
    public final TagSummary item;

    public SetHiddenAction(j4.a_2 function0, ChannelHideViewModel channelHideViewModel, TagSummary tagSummary, int kind) {
        this.kind = kind;
        this.inner = function0;
        this.store = channelHideViewModel;
        this.item = tagSummary;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.inner.a();
                this.store.setRuleHidden(this.item, true);
                return W3.B_2.a;
            default:
                this.inner.a();
                this.store.setRuleHidden(this.item, false);
                return W3.B_2.a;
        }
    }
}
