/*
 * A two-argument suspend lambda that marks an announcement's event as seen. It holds an
 * Announcement and a CatchupRepository. Each invoke builds a fresh copy through create and runs
 * invokeSuspend with Unit. If the announcement has an event, a SeenMarker for that repository and
 * event is launched in the repository's view-model scope. The lambda itself finishes without
 * waiting for that marker.
 */
package app.navigation;

import app.announcement.Announcement;
import app.announcement.AnnouncementEvent;
import announcement.actions.CatchupRepository;
import announcement.actions.SeenMarker;

public final class LaunchPlaybackLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Announcement config;
    public final CatchupRepository loader;

    public LaunchPlaybackLambda(kotlin.coroutines.Continuation continuation, Announcement announcement, CatchupRepository catchupRepository) {
        super(2, continuation);
        this.loader = catchupRepository;
        this.config = announcement;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call binds the given continuation, so one stored lambda can be
        // invoked many times without sharing coroutine state.
        return ((LaunchPlaybackLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LaunchPlaybackLambda(continuation, this.config, this.loader);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown here, so no marker is launched.
        kotlin.ResultKt.throwOnFailure(obj);
        CatchupRepository catchupRepository = this.loader;
        AnnouncementEvent announcementEvent = this.config.getEvent();
        // With no event on the announcement the lambda returns at once and nothing is launched.
        if (announcementEvent != null) {
            // launch returns immediately. The marker's lifetime follows the repository's
            // view-model scope rather than the caller's, so it is cancelled when that view model
            // is cleared.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(catchupRepository), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new SeenMarker(catchupRepository, announcementEvent).invoke(c));
        }
        return kotlin.Unit.INSTANCE;
    }
}
