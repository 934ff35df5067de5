package app.ui2;

import androidx.lifecycle.ViewModelKt;
import announcement.actions.CatchupRepository;
import announcement.actions.SeenMarker;
import app.announcement.Announcement;
import app.announcement.AnnouncementEvent;
import app.channels.ResultKt;
import app.lambda.SuspendLambda;
import concurrent.CoroutineLauncher;
import concurrent.CoroutineScope;
import coroutines.Continuation;
import functions.Function2;
import util.Unit;

/**
 * Marks the pay-per-view event as seen, but only when the announcement has one.
 */
public final class PrefetchCoroutine extends SuspendLambda implements Function2 {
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
        PrefetchCoroutine coroutine = (PrefetchCoroutine) create((Continuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new PrefetchCoroutine(continuation, this.preferences, this.model);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.rethrowFailure(obj);
        Announcement preferences = this.preferences;
        // Both a PPV flag and a non-null event are needed before anything is launched.
        if (preferences.hasPpvEvent()) {
            CatchupRepository model = this.model;
            AnnouncementEvent event = preferences.event;
            if (event != null) {
                // Launched in the view model scope so it outlives this coroutine; 3 masks the
                // default context and start.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, 0, new SeenMarker(model, event, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
