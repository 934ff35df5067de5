/*
 * Re-runs one of two list composables with stored arguments when invoked with a Composer. It
 * chooses showSpacedList in mode 0 and LoadMoreList otherwise.
 */
package app.player.ui3;

import app.series.ComposeSections;
import j4.Function1;
import j4.Function2;
import O.Composer;
import O.ComposerKt;
import util.Unit;
import java.util.List;

public final class ListSectionRenderer implements Function2 {
    public final int mode;
    public final List items;
    public final int flags;
    public final Long id;
    public final Function1 onLoad;

    public ListSectionRenderer(List list, Long id, Function1 onLoad, int flags, int mode) {
        this.mode = mode;
        this.items = list;
        this.id = id;
        this.onLoad = onLoad;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (mode) {
            case 0:
                // Bit 0 is forced on before the flags pass through updateChangedFlags, so stored
                // flags 6 become 7.
                int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                ContentSections2.showSpacedList(this.items, this.id, this.onLoad, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = ComposerKt.updateChangedFlags(this.flags | 1);
                ComposeSections.LoadMoreList(this.items, this.id, this.onLoad, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
