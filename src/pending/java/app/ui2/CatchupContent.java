/*
 * Holds the arguments for one catchup programme entry and, whenever h is called with a composer,
 * forwards them to CatchupScreens.IconLibrary and returns W3.B_2.a.
 */
package app.ui2;

import com.telvivik.player.data.catchup.CatchupProgramme;
import composables.CatchupScreens;

public final class CatchupContent implements j4.e_2 {
    public final CatchupProgramme catchupItem;
    public final long channelId;
    public final int position;
    public final j4.a_2 onClick;
    public final int flags;

    public CatchupContent(CatchupProgramme catchupItem, long channelId, int position, j4.a_2 onClick, int flags) {
        this.catchupItem = catchupItem;
        this.channelId = channelId;
        this.position = position;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object h(Object composer, Object changed) {
        ((Integer) changed).intValue();

        // changed must be an Integer or the cast throws; flags goes through O.c_2.e0 with its
        // lowest bit forced on, so 4 becomes 5 and 5 stays 5.
        CatchupScreens.IconLibrary(catchupItem, channelId, position, onClick, (O.o_2) composer, O.c_2.e0(flags | 1));

        return W3.B_2.a;
    }
}
