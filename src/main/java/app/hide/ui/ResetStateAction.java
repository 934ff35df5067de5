/*
 * Click handlers that each write one value into a given MutableState, chosen by kind. invoke
 * returns Unit so an instance fits a Kotlin () -> Unit parameter. Kind 14 writes a Boolean and the
 * others write a Pair of route and placement. The caller must hand each kind a state that holds
 * the matching type.
 */
package app.hide.ui;

import ads.AdConstants;
import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Written from its one caller, the home destination of app.ui2.RenewScreenLambda (the first
 * commit imports it from this package; app.ui.hide.ResetStateAction numbers its kinds for the hide
 * screens). Kind 14 opens the profile confirm dialog (its state is a Boolean). Kinds 15 to 18 are
 * HomeScreen's movies, series, settings and catch-up actions: each sets the pending pair (route,
 * ad placement) the home destination reads, as app.settings.ScreenActionHandler kind 18 does for
 * a section; the placement is shown (EffectsKt.ShowPlacement), then PlacementAction kind 20 and
 * MessageEffect open the route. Settings and catch-up have no placement of their own and show the
 * home one.
 */
public final class ResetStateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public ResetStateAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only 14 to 17 are matched by number; any other kind, not only 18, falls to the catch-up
        // pair.
        switch (this.kind) {
            case 14:
                this.state.setValue(Boolean.TRUE);
                break;
            case 15:
                this.state.setValue(new Pair("movies", AdConstants.INSTANCE.getMovies()));
                break;
            case 16:
                this.state.setValue(new Pair("series", AdConstants.INSTANCE.getSeries()));
                break;
            case 17:
                // Settings takes the banner unit as its placement, as catch-up does below.
                this.state.setValue(new Pair("settings", AdConstants.INSTANCE.getBANNER_UNIT()));
                break;
            default:
                this.state.setValue(new Pair("catchup", AdConstants.INSTANCE.getBANNER_UNIT()));
                break;
        }
        return Unit.INSTANCE;
    }
}
