/*
 * Coroutine body that sets a default selection. When $selectedState holds no Channel, it takes the
 * list in $favoritesState, gets a Channel from X3.l_2.J0, and passes it to
 * VodViewModel.selectItem. invoke copies the effect through p and runs invokeSuspend directly, so
 * the check and the selection finish within one call. An existing selection is left in place.
 */
package app.player.ui3;

import a4.Continuation;
import app.data.model.Channel;
import app.lambda.SuspendLambda;
import j4.Function2;
import java.util.List;
import O.MutableState;
import W3.Unit;
import v4.CoroutineScope;

public final class SelectFirstEffect extends SuspendLambda implements Function2 {
    public final VodViewModel $loader;
    public final MutableState $selectedState;
    public final MutableState $favoritesState;

    public SelectFirstEffect(VodViewModel vodViewModel, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$loader = vodViewModel;
        this.$selectedState = mutableState;
        this.$favoritesState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope $this$LaunchedEffect = (CoroutineScope) obj;
        SelectFirstEffect effect = (SelectFirstEffect) p((Continuation) obj2, $this$LaunchedEffect);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation completion, Object obj) {
        return new SelectFirstEffect(this.$loader, this.$selectedState, this.$favoritesState, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        P.I_2.B($result);
        I0.K defaultTextStyle = ContentSections2.defaultTextStyle;
        Channel selection = (Channel) this.$selectedState.getValue();
        // Each guard ends the chain: a non-null selection, a null list, or a null result from J0
        // leaves everything unchanged.
        if (selection == null) {
            List value = (List) this.$favoritesState.getValue();
            if (value != null) {
                Channel value2 = (Channel) X3.l_2.J0(value);
                if (value2 != null) {
                    // The choice goes through the view model; this effect writes neither
                    // $selectedState nor $favoritesState itself.
                    this.$loader.selectItem(value2);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
