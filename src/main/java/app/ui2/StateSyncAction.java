/*
 * Callback that acts on a RecordingRef in one of two ways. When enabled is true it reports the
 * ref's id through the sync function; when false it stores the ref itself in a Compose state
 * holder. The flag is fixed at construction, so one instance always takes the same path.
 */
package app.ui2;

import app.data.model.RecordingRef;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class StateSyncAction implements Function0 {
    public final boolean enabled;
    public final Function1 sync;
    public final RecordingRef value;
    public final MutableState stateHolder;

    public StateSyncAction(boolean enabled, Function1 function1, RecordingRef channelRepository, MutableState mutableState) {
        this.enabled = enabled;
        this.sync = function1;
        this.value = channelRepository;
        this.stateHolder = mutableState;
    }

    @Override
    public final Object invoke() {
        boolean z = this.enabled;
        RecordingRef channelRepository = this.value;
        if (z) {
            Long id = channelRepository.getId();
            this.sync.invoke(id);
        } else {
            this.stateHolder.setValue(channelRepository);
        }
        return Unit.INSTANCE;
    }
}
