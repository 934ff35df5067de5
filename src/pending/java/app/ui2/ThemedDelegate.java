/*
 * Two-argument composable callback that renders PlayerScreensKt.LiveChannelScreen for kind 0 or
 * PlayerOverlaysKt.PlayerOverlay for any other kind, passing the held function and
 * PlayerViewModel. The stored flags, with bit 1 set, go through O.c_2.e0 and the result is passed
 * as the last argument; for example flags 0 gives e0(1).
 */
package app.ui2;

import app.overlays.PlayerOverlaysKt;
import app.player.PlayerViewModel;

public final class ThemedDelegate implements j4.e_2 {
    public final j4.a_2 content;

    public final PlayerViewModel theme;
    public final int flags;

    public final int kind;

    public ThemedDelegate(j4.a_2 function0, PlayerViewModel playerViewModel, int flags, int kind) {
        this.kind = kind;
        this.content = function0;
        this.theme = playerViewModel;
        this.flags = flags;

    }


    @Override
    public final Object h(Object obj, Object obj2) {
        switch(this.kind) {
            case 0: {
                O.o_2 composer = (O.o_2) obj;
                ((Integer) obj2).intValue();
                int changed = O.c_2.e0(this.flags | 1);
                PlayerScreensKt.LiveChannelScreen(this.content, this.theme, composer, changed);
                return W3.B_2.a;
            }
            default: {
                O.o_2 composer = (O.o_2) obj;
                ((Integer) obj2).intValue();
                int changed = O.c_2.e0(this.flags | 1);
                PlayerOverlaysKt.PlayerOverlay(this.content, this.theme, composer, changed);
                return W3.B_2.a;
            }
        }
    }

}
