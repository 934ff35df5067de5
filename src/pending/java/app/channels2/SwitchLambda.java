/*
 * Replays ChannelDetailsScreens.SessionItem with a stored ChannelInfo, four booleans and a long
 * when invoked with a Composer. The incoming Integer is unboxed and discarded.
 */
package app.channels2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.data.model.ChannelInfo;

public final class SwitchLambda implements Function2 {
    public final ChannelInfo animationProvider;
    public final boolean enabled;
    public final boolean focused;
    public final boolean hovered;
    public final boolean pressed;
    public final long animationDuration;
    public final int flags;

    /**
     * The constructor takes hovered and pressed before focused, the same order invoke uses for
     * SessionItem, while the fields are declared in a different order. Call sites must follow the
     * parameter order, not the field order.
     */
    public SwitchLambda(ChannelInfo animationProvider, boolean enabled, boolean hovered, boolean pressed,
                        boolean focused, long animationDuration, int flags) {
        this.animationProvider = animationProvider;
        this.enabled = enabled;
        this.hovered = hovered;
        this.pressed = pressed;
        this.focused = focused;
        this.animationDuration = animationDuration;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is added to the stored flags before O.c_2.e0; the incoming Integer plays no part
        // in the mask.
        int changed = O.c_2.e0(this.flags | 1);
        ChannelDetailsScreens.SessionItem(this.animationProvider, this.enabled, this.hovered, this.pressed, this.focused, this.animationDuration, composer, changed);
        return Unit.INSTANCE;
    }
}
