/*
 * A no-argument callback that publishes a pending route and then clears the pending pair.
 */
package app.dispatch;

import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Written from its one caller, the home destination of app.ui2.RenewScreenLambda: runs when the
 * ad placement of a pending (route, placement) pair is done. It hands the route on through
 * routeState (the home's LaunchedEffect app.navigation.MessageEffect navigates to it) and clears
 * the pending pair. The caller passes kind 20 only.
 */
public final class PlacementAction implements Function0 {
    public final Pair pair;
    public final MutableState routeState;
    public final MutableState pairState;
    public final int kind;

    public PlacementAction(Pair pair, MutableState routeState, MutableState pairState, int kind) {
        this.pair = pair;
        this.routeState = routeState;
        this.pairState = pairState;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only the pair's first element, the route, goes to routeState.
        this.routeState.setValue(this.pair.getFirst());
        // Null in pairState means no (route, placement) pair is pending.
        this.pairState.setValue(null);
        // Function0 called from Java must return an Object, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
