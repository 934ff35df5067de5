/*
 * Two-argument composable callback that forwards stored arguments to one of three screens:
 * IconFactory.InfoPanel, DownloadScreensKt.DownloadItem or ChannelScreensKt.ChannelPlayer. Each
 * constructor fixes kind at 0, 1 or 2 and packs its values into the shared Object fields, so what
 * arg1 to arg4 and player hold depends on which constructor ran. h casts the fields back to the
 * types that constructor stored and adds the composer from its first argument.
 */
package app.ui2;

import androidx.media3.exoplayer.ExoPlayer;
import app.cards.IconFactory;
import app.channels.ChannelScreensKt;
import app.channels2.ChannelState;
import app.downloads.DownloadScreensKt;
import app.data.model.Channel;
import app.data.model.ChannelInfo;
import app.data.model.Download;

public final class DispatchComposable implements j4.e_2 {
    public final Object arg1;
    public final Object player;
    public final String tag;

    public final Object arg2;
    public final int flags;

    public final Object arg3;
    public final Object arg4;
    public final j4.a_2 content;


    public final int kind;

    /**
     * Kind 0: all four args are Strings, and player holds a second zero-argument function handed
     * to InfoPanel after content.
     */
    public DispatchComposable(String tag, String arg1, String arg2, String arg3, String arg4, j4.a_2 content, j4.a_2 player, int flags) {
        this.kind = 0;
        this.tag = tag;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.content = content;
        this.player = player;
        this.flags = flags;
    }

    /**
     * Kind 1: arg1 is the Download, arg2 to arg4 are extra zero-argument callbacks, and player is
     * one more callback rather than a player object.
     */
    public DispatchComposable(Download download, String tag, j4.a_2 content, j4.a_2 player, j4.a_2 arg2, j4.a_2 arg3, j4.a_2 arg4, int flags) {
        this.kind = 1;
        this.arg1 = download;
        this.tag = tag;
        this.content = content;
        this.player = player;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.flags = flags;
    }

    /**
     * Kind 2: arg4 holds the ChannelState and player holds the ExoPlayer, matching the argument
     * order ChannelPlayer takes.
     */
    public DispatchComposable(Channel channel, ChannelInfo info, ChannelInfo otherInfo, String tag, j4.a_2 content, ChannelState state, ExoPlayer player, int flags) {
        this.kind = 2;
        this.arg1 = channel;
        this.arg2 = info;
        this.arg3 = otherInfo;
        this.tag = tag;
        this.content = content;
        this.arg4 = state;
        this.player = player;
        this.flags = flags;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        int flagsC;
        O.o_2 composer;
        switch(this.kind) {
            case 0:
                composer = (O.o_2) obj;
                ((Integer) obj2).intValue();
                // The stored flags always have bit 1 set before O.c_2.e0: flags 4 gives e0(5), and
                // flags 5 still gives e0(5).
                int flagsD = O.c_2.e0(flags | 1);
                IconFactory.InfoPanel(tag, (String) arg1, (String) arg2, (String) arg3, (String) arg4, content, (j4.a_2) player, composer, flagsD);
                return W3.B_2.a;
            case 1:
                O.o_2 composerD = (O.o_2) obj;
                ((Integer) obj2).intValue();
                flagsC = O.c_2.e0(flags | 1);
                DownloadScreensKt.DownloadItem((Download) arg1, tag, content, (j4.a_2) player, (j4.a_2) arg2, (j4.a_2) arg3, (j4.a_2) arg4, composerD, flagsC);
                return W3.B_2.a;
            default:
                composer = (O.o_2) obj;
                ((Integer) obj2).intValue();
                int flagsE = O.c_2.e0(flags | 1);
                ChannelScreensKt.ChannelPlayer((Channel) arg1, (ChannelInfo) arg2, (ChannelInfo) arg3, tag, content, (ChannelState) arg4, (ExoPlayer) player, composer, flagsE);
                return W3.B_2.a;
        }

    }

}
