package app.navigation;

import app.announcement.Announcement;
import app.announcement.AnnouncementEvent;
import announcement.actions.CatchupRepository;
import announcement.actions.SeenMarker;

/**
 * Suspend lambda that marks an announcement's event as seen, using the catch-up repository's own
 * scope.
 */
public final class LaunchPlaybackLambda extends c4.i_2 implements j4.e_2 {
    public final Announcement config;
    public final CatchupRepository loader;

    public LaunchPlaybackLambda(a4.d_2 continuation, Announcement announcement, CatchupRepository catchupRepository) {
        super(2, continuation);
        this.loader = catchupRepository;
        this.config = announcement;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        return ((LaunchPlaybackLambda) p((a4.d_2) obj2, (v4.x_2) obj)).t(W3.B_2.a);
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        return new LaunchPlaybackLambda(continuation, this.config, this.loader);
    }

    @Override
    public final Object t(Object obj) {
        // Rethrows a failure carried in the resumed result before the announcement is handled.
        P.I_2.B(obj);
        CatchupRepository catchupRepository = this.loader;
        AnnouncementEvent announcementEvent = this.config.event;
        // Announcements with no event are skipped, so nothing is marked and the lambda finishes at
        // once.
        if (announcementEvent != null) {
            // Launched as a separate coroutine in the repository's scope, so the marking goes on
            // without this lambda waiting for it.
            v4.y_2.w(androidx.lifecycle.Q_2.i(catchupRepository), null, 0, new SeenMarker(catchupRepository, announcementEvent, null), 3);
        }
        return W3.B_2.a;
    }
}
