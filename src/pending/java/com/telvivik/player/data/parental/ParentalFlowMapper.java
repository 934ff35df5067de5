/*
 * Flow over a FlowWrapper upstream: each collection wraps the downstream collector in a new
 * UniqueKeyCollector and collects the upstream into it, keeping no state between collections.
 */
package com.telvivik.player.data.parental;

import app.homescreen.FlowWrapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ParentalFlowMapper implements Flow {
    final Flow upstream;
    
    public ParentalFlowMapper(FlowWrapper $receiver) {
        super();
        this.upstream = $receiver;
    }
    
    @Override
    public final Object collect(FlowCollector $completion, Continuation $continuation) {
        // Suspension is passed back unchanged; any finished result is replaced by Unit, which is
        // the value a collect call completes with.
        Object object = this.upstream.collect(new UniqueKeyCollector($completion), $continuation);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        else
            return Unit.INSTANCE;
    }
}
