/*
 * Checks an Announcement and, when getHasPpvEvent is true and the announcement carries a non-null
 * event, starts a separate SeenMarker job for that event. The job runs in the view-model scope of
 * the CatchupRepository. invoke makes a fresh copy through create and runs its body directly. The
 * body returns right after launching and does not wait for the job.
 */
package app.ui2;

import androidx.lifecycle.ViewModelKt;
import announcement.actions.CatchupRepository;
import announcement.actions.SeenMarker;
import app.announcement.Announcement;
import app.announcement.AnnouncementEvent;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PrefetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Announcement preferences;
    public final CatchupRepository model;

    public PrefetchCoroutine(Continuation continuation, Announcement announcement, CatchupRepository catchupRepository) {
        super(2, continuation);
        this.preferences = announcement;
        this.model = catchupRepository;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        PrefetchCoroutine coroutine = (PrefetchCoroutine) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrefetchCoroutine(continuation, this.preferences, this.model);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Announcement preferences = this.preferences;
        // Both conditions must hold: a true flag with a null event launches nothing.
        if (preferences.getHasPpvEvent()) {
            CatchupRepository model = this.model;
            AnnouncementEvent event = preferences.getEvent();
            if (event != null) {
                // The job is launched in the repository's viewModelScope rather than the calling
                // scope. It keeps running after this body returns and is cancelled when that view
                // model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new SeenMarker(model, event).invoke(c));
            }
        }
        return Unit.INSTANCE;
    }
}
