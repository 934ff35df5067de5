/*
 * Runs as a no-argument callback that looks up the ActionBlock for the current ChannelSelection in
 * map. It then calls HideScreenKt.resetState with stateH, stateI, stateJ, that block, and a
 * ResetStateAction bound to stateG. Kind 0 passes a ResetStateAction of kind 0, and any other kind
 * passes one of kind 1. Both of those set stateG to FALSE when invoked.
 */
package app.ui.hide;

import androidx.compose.runtime.MutableState;
import app.state2.ActionBlock;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import maps.MapLookup;

public final class ComputeStateAction implements Function0 {
    public final Map map;
    public final MutableState source;
    public final MutableState stateG;
    public final MutableState stateH;
    public final MutableState stateI;
    public final MutableState stateJ;
    public final int kind;
    
    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Set keys = HideScreenKt.keys;
                // source is read at call time, so the lookup uses the selection that is current
                // when the action fires. The lookup result must be an ActionBlock for the cast to
                // succeed.
                HideScreenKt.resetState(this.stateH, this.stateI, this.stateJ, (ActionBlock)MapLookup.valueFor((ChannelSelection)this.source.getValue(), this.map), new ResetStateAction(0, this.stateG));
                return unit;
            }
            default: {
                Set keys = HideScreenKt.keys;
                HideScreenKt.resetState(this.stateH, this.stateI, this.stateJ, (ActionBlock)MapLookup.valueFor((ChannelSelection)this.source.getValue(), this.map), new ResetStateAction(1, this.stateG));
                return unit;
            }
        }
    }

    public ComputeStateAction(final Map map, final MutableState source, final MutableState stateG, final MutableState stateH, final MutableState stateI, final MutableState stateJ, final int kind) {
        this.kind = kind;
        this.map = map;
        this.source = source;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateI = stateI;
        this.stateJ = stateJ;
    }
}
