/*
 * A no-argument action that stores a copy of the captured MovingState in the result cell of
 * HideListState and then asks the store to move the item. kind 0 calls moveItem; any other kind
 * calls moveCategory, each with the item's index and key.
 */
package app.ui.hide;

public final class ApplyHideAction implements j4.a_2 {
    public final MovingState item;
    public final ChannelHideViewModel store;
    public final HideListState state;
    public final int kind;

    public ApplyHideAction(HideListState state, MovingState item, ChannelHideViewModel store, int kind) {
        this.kind = kind;
        this.state = state;
        this.item = item;
        this.store = store;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // The result state is written before the store call, so readers see the new copy
                // even if the move call throws.
                this.state.setResultState(MovingState.copy(this.item, 0, true, 15));
                this.store.moveItem(this.item.index, this.item.key);
                return W3.B_2.a;
            default:
                this.state.setResultState(MovingState.copy(this.item, 0, true, 15));
                this.store.moveCategory(this.item.index, this.item.key);
                return W3.B_2.a;
        }
    }
}
