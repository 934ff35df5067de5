/*
 * Captures every argument needed by RenewComposablesKt.RenewScreen and replays them on each call
 * to h, so the screen can be invoked later with only a composer supplied. The constructor stores
 * each argument unchanged in a final field. h casts its first argument to the composer type,
 * forwards all fields in constructor order, and returns B_2.a.
 */
package app.home;

import app.announcement.HomeAnnouncementSummary;
import com.telvivik.player.data.catchup.CatchupSummary;
import com.telvivik.player.data.config.RenewConfig;
import com.telvivik.player.data.renew.ExpiringRenewItem;
import app.data.model.ActionConfig;
import W3.B_2;

public final class HomeScreenDelegate implements j4.e_2 {
    /**
     * All fields are final and set once, so every call to h passes the same values.
     */
    public final HomeUiState screenState;
    public final ActionConfig sessionSource;
    public final j4.a_2 playbackLoader;
    public final f0.n_2 repository;
    public final j4.c_2 onRefresh;
    public final j4.c_2 onSelect;
    public final j4.a_2 onBack;
    public final j4.a_2 onRetry;
    public final j4.a_2 onError;
    public final j4.a_2 onClose;
    public final j4.a_2 onOpen;
    public final CatchupSummary catchupSource;
    public final j4.a_2 onPlay;
    public final j4.a_2 onStop;
    public final boolean isActive;
    public final HomeDownloadSummary summary;
    public final HomeAnnouncementSummary weatherSource;
    public final SectionType section;
    public final ExpiringRenewItem renewSource;
    public final RenewConfig renewConfig;
    public final j4.c_2 onScroll;
    public final j4.c_2 onFocus;
    public final j4.a_2 onDismiss;
    /**
     * columnCount, rowCount and itemCount are only forwarded, each through O.c_2.e0, as the last
     * three RenewScreen arguments.
     */
    public final int columnCount;
    public final int rowCount;
    public final int itemCount;

    /**
     * Parameter order mirrors the argument order of the RenewScreen call, with the composer
     * inserted after onDismiss; z becomes isActive, and i, i2 and i3 become columnCount, rowCount
     * and itemCount.
     */
    public HomeScreenDelegate(HomeUiState screenState, ActionConfig sessionSource, j4.a_2 playbackLoader, f0.n_2 repository, j4.c_2 onRefresh, j4.c_2 onSelect, j4.a_2 onBack, j4.a_2 onRetry, j4.a_2 onError, j4.a_2 onClose, j4.a_2 onOpen, CatchupSummary catchupSource, j4.a_2 onPlay, j4.a_2 onStop, boolean z, HomeDownloadSummary summary, HomeAnnouncementSummary weatherSource, SectionType section, ExpiringRenewItem renewSource, RenewConfig renewConfig, j4.c_2 onScroll, j4.c_2 onFocus, j4.a_2 onDismiss, int i, int i2, int i3) {
        this.screenState = screenState;
        this.sessionSource = sessionSource;
        this.playbackLoader = playbackLoader;
        this.repository = repository;
        this.onRefresh = onRefresh;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onError = onError;
        this.onClose = onClose;
        this.onOpen = onOpen;
        this.catchupSource = catchupSource;
        this.onPlay = onPlay;
        this.onStop = onStop;
        this.isActive = z;
        this.summary = summary;
        this.weatherSource = weatherSource;
        this.section = section;
        this.renewSource = renewSource;
        this.renewConfig = renewConfig;
        this.onScroll = onScroll;
        this.onFocus = onFocus;
        this.onDismiss = onDismiss;
        this.columnCount = i;
        this.rowCount = i2;
        this.itemCount = i3;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        O.o_2 composer = (O.o_2) obj;
        // Only columnCount is ORed with 1 before conversion, so its lowest bit is always set: 6
        // becomes 7 and 7 stays 7. rowCount and itemCount pass as stored.
        RenewComposablesKt.RenewScreen(this.screenState, this.sessionSource, this.playbackLoader, this.repository, this.onRefresh, this.onSelect, this.onBack, this.onRetry, this.onError, this.onClose, this.onOpen, this.catchupSource, this.onPlay, this.onStop, this.isActive, this.summary, this.weatherSource, this.section, this.renewSource, this.renewConfig, this.onScroll, this.onFocus, this.onDismiss, composer, O.c_2.e0(this.columnCount | 1), O.c_2.e0(this.rowCount), O.c_2.e0(this.itemCount));
        return B_2.a;
    }
}
