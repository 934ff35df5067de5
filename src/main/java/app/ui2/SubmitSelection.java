/*
 * Submits a selection: takes the channels of the items currently held in a state and passes them,
 * together with the selected item's channel, to a two-argument callback.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class SubmitSelection implements Function0 {

    /**
     * kind is stored, but any value runs the same steps, because the default branch repeats case
     * 0.
     */
    public SubmitSelection(Function2 onSubmit, OnNowItem selection, MutableState itemsState, int i) {
        this.kind = i;
        this.onSubmit = onSubmit;
        this.selection = selection;
        this.itemsState = itemsState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                OnNowItem selection = this.selection;
                // The list is read when invoke runs, not at construction, so later changes to the
                // state are picked up. An empty list yields an empty id list.
                Iterable items = (List) this.itemsState.getValue();
                // collectionSizeOrDefault uses the list's size as the initial capacity and falls
                // back to 10 only for an iterable that is not a collection.
                ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (OnNowItem item : (Iterable<OnNowItem>) items) {
                    ids.add(item.getChannel());
                }
                this.onSubmit.invoke(selection.getChannel(), ids);
                return Unit.INSTANCE;
            }
            default: {
                OnNowItem selection = this.selection;
                Iterable items = (List) this.itemsState.getValue();
                ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (OnNowItem item : (Iterable<OnNowItem>) items) {
                    ids.add(item.getChannel());
                }
                this.onSubmit.invoke(selection.getChannel(), ids);
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
    public final Function2 onSubmit;
    public final OnNowItem selection;
    public final MutableState itemsState;
}
