/*
 * Wraps an upstream flow so that each collection sends its values through a new
 * ChannelMappingCollector built around the downstream collector, with the caller's continuation
 * passed on unchanged.
 */
package com.telvivik.player.data.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * {@link Flow} that re-emits the upstream values through a
 * {@link ChannelMappingCollector}.
 */
public final class MappedCollectFlow implements Flow {

    final Flow upstream;

    public MappedCollectFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object outcome = upstream.collect(new ChannelMappingCollector(collector), continuation);
        // A suspended upstream hands COROUTINE_SUSPENDED back to the caller; otherwise collection
        // has ended and Unit is returned.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
