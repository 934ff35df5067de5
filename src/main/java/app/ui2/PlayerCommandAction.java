/*
 * Zero-argument action whose behaviour is picked by the kind code given at construction and which
 * calls into the ChannelListViewModel it holds.
 */
package app.ui2;

import app.channels2.ChannelListViewModel;

public final class PlayerCommandAction implements kotlin.jvm.functions.Function0 {
    public final ChannelListViewModel controller;

    public final int kind;

    public PlayerCommandAction(ChannelListViewModel channelListViewModel, int kind) {
        this.kind = kind;
        this.controller = channelListViewModel;

    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 both stop playback through the controller, 2 moves to the previous
        // selection, and any other value, such as 3 or a negative number, moves to the next one.
        switch(this.kind) {
            case 0:
                this.controller.getController().setPlaying(false);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.controller.getController().setPlaying(false);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.controller.selectPrevious();
                return kotlin.Unit.INSTANCE;
            default:
                this.controller.selectNext();
                return kotlin.Unit.INSTANCE;
        }
    }

}
