/*
 * Reads the MovieMetadata held in the shared detail MutableState and, under the condition stated
 * on the class, triggers refreshSelected on the captured VodViewModel. invoke builds a fresh
 * instance through create and runs invokeSuspend straight away. Nothing suspends, so the check and
 * any refresh finish within that one call.
 */
package app.player.ui3;

import kotlin.coroutines.Continuation;
import app.data.model.MovieMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Effect that calls refreshSelected when the metadata has an IMDb id but no backdrop.
 */
public final class RefreshEffect extends SuspendLambda implements Function2<Object, Object, Object> {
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
        RefreshEffect effect = (RefreshEffect) create($this$LaunchedEffect, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new RefreshEffect(this.$itemsState, this.$detailState, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        TextStyle defaultTextStyle = UiComponentsKtKt.getDefaultTextStyle();
        // A null state value fails the id test, so an empty detail state never triggers a refresh.
        MovieMetadata md = (MovieMetadata) this.$detailState.getValue();
        if ((md != null ? md.getImdbId() : null) != null) {
            // The state is read a second time instead of reusing md, so if it changed between the
            // reads, the backdrop test applies to the newer value. Example: an id present and a
            // null backdrop lead to refreshSelected; the same id with any backdrop does not.
            MovieMetadata value = (MovieMetadata) this.$detailState.getValue();
            if ((value != null ? value.getBackdropUrl() : null) == null) {
                this.$itemsState.refreshSelected();
            }
        }
        return Unit.INSTANCE;
    }
}
