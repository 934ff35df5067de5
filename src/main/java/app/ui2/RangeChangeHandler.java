/*
 * Two-argument callback that takes a pair of Long values and starts a coroutine in the recording
 * view model's scope. That coroutine passes the values, with the stored RecordingRef, to
 * RangeSaver. The callback then clears a Compose state.
 */
package app.ui2;

import androidx.lifecycle.ViewModelKt;
import app.channels.ui.RangeSaverKt;
import app.channels.ui.RecordingViewModel;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;
import app.data.model.RecordingRef;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RangeChangeHandler implements Function2 {
    public final RecordingViewModel source;
    public final RecordingRef range;
    public final MutableState state;

    public RangeChangeHandler(RecordingViewModel recordingViewModel, RecordingRef channelRepository, MutableState mutableState) {
        this.source = recordingViewModel;
        this.range = channelRepository;
        this.state = mutableState;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Both arguments must be boxed Long; anything else throws on the cast.
        long longValue = ((Long) first).longValue();
        long longValue2 = ((Long) second).longValue();
        // launch returns at once, so the state is cleared before the save has necessarily run. The
        // job belongs to viewModelScope and is cancelled if the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.source), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> RangeSaverKt.RangeSaver(this.source, this.range, longValue, longValue2, c));
        this.state.setValue(null);
        return Unit.INSTANCE;
    }
}
