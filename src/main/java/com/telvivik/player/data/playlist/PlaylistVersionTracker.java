/*
 * Counter exposed as a read-only StateFlow starting at 0; incrementVersion raises it by exactly
 * one per call, even when callers race, through a compare-and-set retry.
 */
package com.telvivik.player.data.playlist;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlaylistVersionTracker {
    public static final int $stable = 8;
    private final MutableStateFlow<Long> _version = StateFlowKt.MutableStateFlow(Long.valueOf(0L));
    private final StateFlow<Long> version = FlowKt.asStateFlow(this._version);
    
    public final StateFlow<Long> getVersion() {
        return this.version;
    }
    
    public final void incrementVersion() {
        while (true) {
            MutableStateFlow<Long> $this$update$iv = this._version;
            Long it = $this$update$iv.getValue();
            // compareAndSet fails if another caller changed the value after it was read, and the
            // loop rereads; two racing calls from 4 end at 6, not 5.
            if ($this$update$iv.compareAndSet(it, Long.valueOf(((Number) it).longValue() + 1L))) {
                return;
            }
        }
    }
}
