/*
 * Wraps an upstream Flow so that collecting it sends upstream values to an adapter collector
 * placed in front of the downstream one. Modes 0 to 11 use a SuspendStateDispatcher, and all other
 * modes use a MappingCollector, each built with a variant number fixed by the mode. collect only
 * forwards the result of the upstream collection: COROUTINE_SUSPENDED passes straight through so
 * the caller waits on the continuation, and any other result becomes Unit.
 */
package app.settings;

import app.mapping.MappingCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Implements the Flow interface directly, so collect is the only entry point, and each call starts
 * a new collection of upstream.
 */
public final class StepFlow implements Flow {
    /**
     * Selects both the adapter class and its variant number. The two numbering schemes do not
     * match, e.g. mode 3 uses dispatcher variant 1.
     */
    public final int mode;

    /**
     * Collected afresh on every collect call; this class keeps no state between collections.
     */
    public final Flow upstream;

    /**
     * No mode check happens here; an unexpected mode only shows up at collect time, when it falls
     * to the default branch.
     */
    public StepFlow(Flow flow, int mode) {
        this.mode = mode;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objCollect;
        switch (this.mode) {
            // Mode 0 is the only dispatcher case whose variant equals its mode.
            case 0:
                objCollect = this.upstream.collect(new SuspendStateDispatcher(collector, 0), continuation);
                // Returning the marker unchanged keeps the suspension visible to the caller;
                // turning it into Unit would report completion too early.
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            // Modes 1 to 3 rotate the variants: 1 uses 2, 2 uses 3, and 3 uses 1.
            case 1:
                objCollect = this.upstream.collect(new SuspendStateDispatcher(collector, 2), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 2:
                objCollect = this.upstream.collect(new SuspendStateDispatcher(collector, 3), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 3:
                objCollect = this.upstream.collect(new SuspendStateDispatcher(collector, 1), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            // From mode 4 the variant numbers skip values: modes 4 to 8 use 6, 8, 10, 11 and 12.
            case 4:
                objCollect = this.upstream.collect(new SuspendStateDispatcher(collector, 6), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 5:
                objCollect = this.upstream.collect(new SuspendStateDispatcher(collector, 8), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 6:
                objCollect = this.upstream.collect(new SuspendStateDispatcher(collector, 10), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 7:
                objCollect = this.upstream.collect(new SuspendStateDispatcher(collector, 11), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 8:
                objCollect = this.upstream.collect(new SuspendStateDispatcher(collector, 12), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            // Modes 9 to 11 jump to variants 23, 25 and 28.
            case 9:
                objCollect = this.upstream.collect(new SuspendStateDispatcher(collector, 23), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 10:
                objCollect = this.upstream.collect(new SuspendStateDispatcher(collector, 25), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 11:
                objCollect = this.upstream.collect(new SuspendStateDispatcher(collector, 28), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            // From mode 12 the adapter becomes a MappingCollector, and modes 12 to 18 use variants
            // 4, 7, 8, 11, 12, 16 and 17.
            case 12:
                // The downstream collector is never handed to upstream directly; it is always
                // reached through the adapter.
                objCollect = this.upstream.collect(new MappingCollector(collector, 4), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 13:
                objCollect = this.upstream.collect(new MappingCollector(collector, 7), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 14:
                objCollect = this.upstream.collect(new MappingCollector(collector, 8), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 15:
                objCollect = this.upstream.collect(new MappingCollector(collector, 11), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 16:
                objCollect = this.upstream.collect(new MappingCollector(collector, 12), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 17:
                objCollect = this.upstream.collect(new MappingCollector(collector, 16), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 18:
                objCollect = this.upstream.collect(new MappingCollector(collector, 17), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            // Reached by mode 19 and above and by any negative mode, all of which get
            // MappingCollector variant 19.
            default:
                objCollect = this.upstream.collect(new MappingCollector(collector, 19), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
        }
    }
}
