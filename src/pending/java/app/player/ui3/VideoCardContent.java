/*
 * Recomposition callback that redraws one video card by calling VodCardContent.VodCard. The call
 * gets every stored argument, the composer, the stored changed flags with 1 OR-ed in, passed
 * through O.c_2.e0, and the stored defaults mask.
 */
package app.player.ui3;

import app.data.model.Channel;
import app.data.model.MovieMetadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoCardContent implements Function2 {

    public final Channel channel;
    public final MovieMetadata metadata;

    public final Float progress;
    public final a0.o_2 modifier;

    public final float width;
    public final float height;

    public final boolean focused;

    public final Function0 onClick;
    public final Function0 onLongClick;

    public final int changed;

    /**
     * Passed through unchanged, while changed has 1 OR-ed in before the call.
     */
    public final int defaults;

    public VideoCardContent(Channel channel, MovieMetadata movieMetadata, Float progress, a0.o_2 modifier, float width, float height, boolean focused, Function0 onClick, Function0 onLongClick, int changed, int defaults) {
        this.channel = channel;
        this.metadata = movieMetadata;
        this.progress = progress;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.focused = focused;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        O.o_2 composer = (O.o_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedChanged = O.c_2.e0(this.changed | 1);
        int defaultsMask = this.defaults;
        VodCardContent.VodCard(this.channel, this.metadata, this.progress, this.modifier, this.width, this.height, this.focused, this.onClick, this.onLongClick, composer, updatedChanged, defaultsMask);
        return Unit.INSTANCE;
    }
}
