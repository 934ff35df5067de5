package app.ui2;

import androidx.lifecycle.ViewModelKt;
import app.channels.ui.RangeSaver;
import app.channels.ui.RecordingViewModel;
import app.compose.MutableState;
import app.coroutines.CoroutineLauncher;
import app.data.model.ChannelRepository;
import app.functions.Function2;
import util.Unit;

/**
 * Saves the new range in the ViewModel scope and then clears the state.
 */
public final class RangeChangeHandler implements Function2 {
    public final RecordingViewModel source;
    public final ChannelRepository range;
    public final MutableState state;

    public RangeChangeHandler(RecordingViewModel recordingViewModel, ChannelRepository channelRepository, MutableState mutableState) {
        this.source = recordingViewModel;
        this.range = channelRepository;
        this.state = mutableState;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Both arguments must be boxed Longs, or the cast throws.
        long longValue = ((Long) first).longValue();
        long longValue2 = ((Long) second).longValue();
        // The job belongs to the ViewModel scope, so it outlives the composition; the final 3
        // marks context and start as defaulted.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.source), null, 0, new RangeSaver(this.source, this.range, longValue, longValue2, null), 3);
        // The state is cleared right away, without waiting for the save.
        this.state.setValue(null);
        return Unit.INSTANCE;
    }
}
