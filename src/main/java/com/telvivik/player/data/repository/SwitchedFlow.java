/*
 * Wraps an upstream flow so that each collection routes its values through a new
 * WatchProgressMapCollector built around the downstream collector. The caller's continuation is
 * passed straight through.
 */
package com.telvivik.player.data.repository;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * {@link Flow} that re-emits the upstream values through a
 * {@link WatchProgressMapCollector}.
 */
public final class SwitchedFlow implements Flow {

    final Flow upstream;

    public SwitchedFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object outcome = upstream.collect(new WatchProgressMapCollector(collector), continuation);
        // COROUTINE_SUSPENDED must be handed back so the caller suspends; any other result means
        // collection has finished, and it is reported as Unit.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
