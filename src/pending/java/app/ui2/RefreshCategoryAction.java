/*
 * Zero-argument callback that launches FetchEpisodesContinuation in the SeriesViewModel's
 * viewModelScope. It passes the ChannelGroup's id and a ToastHandler bound to the context. The two
 * kinds differ only in the ToastHandler variant, 1 or 5. invoke returns as soon as the coroutine
 * is launched, not when the fetch completes.
 */
package app.ui2;

import android.content.Context;
import androidx.lifecycle.ViewModelKt;
import app.data.model.ChannelGroup;
import app.series.FetchEpisodesContinuation;
import app.series.SeriesViewModel;
import j4.Function0;
import util.Unit;
import v4.CoroutineLauncher;

public final class RefreshCategoryAction implements Function0 {
    public final int kind;
    public final SeriesViewModel repository;
    public final ChannelGroup config;
    public final Context context;

    public RefreshCategoryAction(SeriesViewModel seriesViewModel, ChannelGroup channelGroup, Context context, int kind) {
        this.kind = kind;
        this.repository = seriesViewModel;
        this.config = channelGroup;
        this.context = context;
    }

    @Override // j4.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The id is read from the captured ChannelGroup at the moment the action runs.
                int groupId = this.config.id;
                ToastHandler toastHandler = new ToastHandler(this.context, 1);
                SeriesViewModel seriesViewModel = this.repository;
                // Because the coroutine runs in viewModelScope, it is cancelled along with the
                // view model, not tied to the caller.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(seriesViewModel), null, 0, new FetchEpisodesContinuation(seriesViewModel, toastHandler, groupId, null), 3);
                return Unit.INSTANCE;
            default:
                ChannelGroup channelGroup = this.config;
                ToastHandler toastHandler2 = new ToastHandler(this.context, 5);
                SeriesViewModel seriesViewModel2 = this.repository;
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(seriesViewModel2), null, 0, new FetchEpisodesContinuation(seriesViewModel2, toastHandler2, channelGroup.id, null), 3);
                return Unit.INSTANCE;
        }
    }
}
