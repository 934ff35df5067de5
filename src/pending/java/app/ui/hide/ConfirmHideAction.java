/*
 * A no-argument action that runs a wrapped action and then one store operation on the captured
 * ChannelEntry: kind 0 calls removeChannel, kind 1 calls moveChannelUp, and any other kind calls
 * editItem.
 */
package app.ui.hide;

public final class ConfirmHideAction implements j4.a_2 {
    public final ChannelHideViewModel store;
    public final ChannelEntry item;
    public final j4.a_2 inner;
    public final int kind;

    public ConfirmHideAction(j4.a_2 function0, ChannelHideViewModel channelHideViewModel, ChannelEntry channelEntry, int kind) {
        this.kind = kind;
        this.inner = function0;
        this.store = channelHideViewModel;
        this.item = channelEntry;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // The wrapped action runs first in every branch; if it throws, the store is not
                // touched.
                this.inner.a();
                this.store.removeChannel(this.item);
                return W3.B_2.a;
            case 1:
                this.inner.a();
                this.store.moveChannelUp(this.item);
                return W3.B_2.a;
            default:
                this.inner.a();
                this.store.editItem(this.item);
                return W3.B_2.a;
        }
    }
}
