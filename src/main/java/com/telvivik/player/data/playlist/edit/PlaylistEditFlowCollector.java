/*
 * Wraps an upstream Flow so each collection passes the upstream values through a
 * RelinkRecordingFilter built around the downstream collector.
 */
package com.telvivik.player.data.playlist.edit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PlaylistEditFlowCollector implements Flow {
    final Flow $this_unsafeTransform$inlined;

    public PlaylistEditFlowCollector(Flow flow) {
        this.$this_unsafeTransform$inlined = flow;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new filter is built on every collect call; a suspension marker is passed back
        // unchanged so the caller suspends too, and completion is reported as Unit.
        Object cObj = this.$this_unsafeTransform$inlined.collect(new RelinkRecordingFilter(flowCollector), continuation);
        return cObj == CoroutineSingletons.COROUTINE_SUSPENDED ? cObj : Unit.INSTANCE;
    }
}
