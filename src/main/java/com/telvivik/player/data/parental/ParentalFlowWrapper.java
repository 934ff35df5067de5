/*
 * Wraps an upstream Flow so that each collection hands the downstream collector to a new
 * LockFlagMapper and collects the upstream into that mapper, with no state shared between
 * collections.
 */
package com.telvivik.player.data.parental;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ParentalFlowWrapper implements Flow {
    final Flow upstream;
    
    public ParentalFlowWrapper(Flow $receiver) {
        super();
        this.upstream = $receiver;
    }
    
    @Override
    public final Object collect(FlowCollector $completion, Continuation $continuation) {
        // COROUTINE_SUSPENDED must go back unchanged so the caller suspends; any finished result
        // is replaced by Unit, dropping whatever the upstream returned.
        Object object = this.upstream.collect(new LockFlagMapper($completion), $continuation);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        else
            return Unit.INSTANCE;
    }
}
