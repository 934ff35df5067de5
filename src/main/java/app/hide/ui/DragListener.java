/*
 * Reacts to a packed size value by storing a new item size in the shared PinnedItemPlacer. It
 * takes the low half of the packed value, adds six times the configured offset, and writes the
 * result to the placer's itemSize state.
 */
package app.hide.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragListener implements Function1 {
    public final boolean alwaysUpdate;
    public final PinnedItemPlacer placer;
    public final float offset;

    public DragListener(boolean alwaysUpdate, PinnedItemPlacer placer, float offset) {
        this.alwaysUpdate = alwaysUpdate;
        this.placer = placer;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        long packedValue = PackedSize.packedValue(obj);
        PinnedItemPlacer pinnedItemPlacer = this.placer;
        // The size is written only when alwaysUpdate is set or when the placer's nextKey currently
        // holds null.
        if (this.alwaysUpdate || ((String) pinnedItemPlacer.nextKey.getValue()) == null) {
            // The lower 32 bits hold the height.
            float height = (int) (packedValue & 4294967295L);
            float offset = this.offset;
            // Example: a low half of 120 with an offset of 2.0 stores 120 + 6 × 2.0 = 132.0.
            pinnedItemPlacer.itemSize.setFloatValue(height + (6.0f * offset));
        }
        return Unit.INSTANCE;
    }
}
