/*
 * Stores the arguments of one ChannelListItem call and replays them when invoked with a composer,
 * returning Unit. The single flag word gets bit 0 set and passes through updateChangedFlags, while
 * the incoming changed value is only type-checked.
 */
package app.ui.hide;

import app.state2.ActionBlock;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

public final class HideListHandler implements Function2 {

    public final ChannelItemRow holder;

    public final ActionBlock state;

    public final Function0 action;

    /**
     * Nullable; passed on without unboxing.
     */
    public final Integer limit;

    public final boolean enabled;

    public final boolean visible;

    public final Function1 onClick;

    public final Function0 onStart;

    public final Function0 onEnd;

    public final int flags;

    /**
     * Some parameters land in fields with other names: contentDescription goes to limit, focused
     * to visible, onClose to onStart and interactionSource to onEnd.
     */
    public HideListHandler(ChannelItemRow holder, ActionBlock drawerState, Function0 onTrigger,
                           Integer contentDescription, boolean enabled, boolean focused, Function1 onPress,
                           Function0 onClose, Function0 interactionSource, int changed) {
        this.holder = holder;
        this.state = drawerState;
        this.action = onTrigger;
        this.limit = contentDescription;
        this.enabled = enabled;
        this.visible = focused;
        this.onClick = onPress;
        this.onStart = onClose;
        this.onEnd = interactionSource;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        int changed0 = ComposerKt.updateChangedFlags(1 | flags);

        ChannelItemRow holder = this.holder;
        ActionBlock drawerState = this.state;
        Function0 onClose = this.onStart;
        Function0 interactionSource = this.onEnd;

        // Fields are passed back in constructor order, so onStart fills the close slot and onEnd
        // the interaction source slot.
        HideScreenKt.ChannelListItem((ChannelItemRow) holder, (ActionBlock) drawerState,
                (Function0) action, (Integer) limit, (boolean) enabled, (boolean) visible,
                (Function1) onClick, (Function0) onClose, (Function0) interactionSource,
                (Composer) composer, (changed0));

        return Unit.INSTANCE;
    }
}
