/*
 * Adapts a TimedFlowCollector into a Flow whose collector is wrapped before collection starts. The
 * variant chosen at construction picks the wrapper: 0 uses a SuspendStateDispatcher, while 1, 2, 3
 * and every other value use a MappingCollector. Each wrapper is given a fixed integer that this
 * class passes on without reading.
 */
package app.player3;

import app.settings.SuspendStateDispatcher;

import util.Unit;

import com.telvivik.player.data.repository.TimedFlowCollector;

import app.mapping.MappingCollector;

import flow.Flow;

import flow.FlowCollector;

import intrinsics.CoroutineSingletons;

import coroutines.Continuation;

public final class ContentFlowCollector implements Flow {
    public final int variant;
    /**
     * The upstream source; every collect call collects it again with a new wrapper.
     */
    public final TimedFlowCollector repository;

    public ContentFlowCollector(TimedFlowCollector timedFlowCollector, int variant) {
        this.variant = variant;
        this.repository = timedFlowCollector;
    }

    @Override // flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // For example, variant 7 falls to the default branch and uses a MappingCollector with 20.
        switch (this.variant) {
            case 0: {
                Object collected = this.repository.collect(new SuspendStateDispatcher(flowCollector, 26), continuation);
                // COROUTINE_SUSPENDED is handed back so the caller suspends too; any other result
                // is replaced by Unit.
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            }
            case 1: {
                Object collected = this.repository.collect(new MappingCollector(flowCollector, 5), continuation);
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            }
            case 2: {
                Object collected = this.repository.collect(new MappingCollector(flowCollector, 9), continuation);
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            }
            case 3: {
                Object collected = this.repository.collect(new MappingCollector(flowCollector, 13), continuation);
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            }
            default: {
                Object collected = this.repository.collect(new MappingCollector(flowCollector, 20), continuation);
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            }
        }
    }
}
