/*
 * Captures two j4.a_2 callbacks, a CatchupViewModel and flags at construction and replays them
 * unchanged on every h call; kind, fixed when the object is built, is the only thing that decides
 * the target.
 */
package app.ui2;

import app.catchup.CatchupViewModel;
import composables.CatchupScreens;
import controls.PlayerControls;

/** Recomposes one of two composables, picked by kind, with the same arguments. */

public final class ContentBinder implements j4.e_2 {
    /**
     * 0 selects CatchupScreens.CatchupActionRow; any other value selects
     * PlayerControls.ControlRow.
     */
    public final int kind;
    public final j4.a_2 first;
    public final j4.a_2 second;
    public final CatchupViewModel onClick;
    public final int flags;

    public ContentBinder(j4.a_2 first, j4.a_2 second, CatchupViewModel onClick, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object h(Object composer, Object changed) {
        ((Integer) changed).intValue();
        switch (this.kind) {
            case 0: {
                // Both branches pass flags through O.c_2.e0 with the lowest bit set (2 becomes 3)
                // and return W3.B_2.a; changed is only unboxed, so a non-Integer throws
                // ClassCastException.
                CatchupScreens.CatchupActionRow(this.first, this.second, this.onClick, (O.o_2) composer, O.c_2.e0(flags | 1));
                return W3.B_2.a;
            }
            default: {
                PlayerControls.ControlRow(this.first, this.second, this.onClick, (O.o_2) composer, O.c_2.e0(flags | 1));
                return W3.B_2.a;
            }
        }
    }
}
