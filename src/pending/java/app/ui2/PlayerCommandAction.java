package app.ui2;

import app.channels2.ChannelListViewModel;

/**
 * Kinds 0 and 1 both pause playback, 2 selects the previous item and any other value selects the
 * next.
 */
public final class PlayerCommandAction implements j4.a_2 {
    public final ChannelListViewModel controller;

    public final int kind;

    public PlayerCommandAction(ChannelListViewModel channelListViewModel, int kind) {
        this.kind = kind;
        this.controller = channelListViewModel;

    }

    @Override
    public final Object a() {
        switch(this.kind) {
            case 0:
                this.controller.controller.setPlaying(false);
                return W3.B_2.a;
            case 1:
                this.controller.controller.setPlaying(false);
                return W3.B_2.a;
            case 2:
                this.controller.selectPrevious();
                return W3.B_2.a;
            default:
                this.controller.selectNext();
                return W3.B_2.a;
        }
    }

}
