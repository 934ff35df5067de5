package app.player.ui3;

import a4.Continuation;
import app.data.model.MovieMetadata;
import app.lambda.SuspendLambda;
import j4.Function2;
import O.MutableState;
import W3.Unit;
import v4.CoroutineScope;

/**
 * Effect that calls saveSelection when the metadata has an IMDb id but no backdrop.
 */
public final class RefreshEffect extends SuspendLambda implements Function2 {
    public final VodViewModel $itemsState;
    public final MutableState $detailState;

    public RefreshEffect(VodViewModel vodViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$itemsState = vodViewModel;
        this.$detailState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope $this$LaunchedEffect = (CoroutineScope) obj;
        RefreshEffect effect = (RefreshEffect) p((Continuation) obj2, $this$LaunchedEffect);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation completion, Object obj) {
        return new RefreshEffect(this.$itemsState, this.$detailState, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        P.I_2.B($result);
        I0.K defaultTextStyle = ContentSections2.defaultTextStyle;
        // A null metadata value counts as having no id, so nothing happens.
        MovieMetadata md = (MovieMetadata) this.$detailState.getValue();
        if ((md != null ? md.imdbId : null) != null) {
            // The state is read a second time, and a null value here counts as a missing backdrop.
            MovieMetadata value = (MovieMetadata) this.$detailState.getValue();
            if ((value != null ? value.backdropUrl : null) == null) {
                this.$itemsState.saveSelection();
            }
        }
        return Unit.INSTANCE;
    }
}
