/*
 * Wraps an upstream Flow so each collection routes the upstream values through an ActiveIdEmitter
 * built around the downstream collector.
 */
package com.telvivik.player.data.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProfileFlowMapper implements Flow {
    final Flow $this_unsafeTransform$inlined;

    public ProfileFlowMapper(Flow flow) {
        this.$this_unsafeTransform$inlined = flow;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new emitter is built on every collect call; a suspension marker is passed back
        // unchanged, and completion is reported as Unit.
        Object cObj = this.$this_unsafeTransform$inlined.collect(new ActiveIdEmitter(flowCollector), continuation);
        return cObj == CoroutineSingletons.COROUTINE_SUSPENDED ? cObj : Unit.INSTANCE;
    }
}
