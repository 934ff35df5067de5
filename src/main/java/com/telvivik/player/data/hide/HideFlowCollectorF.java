/*
 * Wraps an upstream flow. Collecting the wrapper collects the upstream into a RankMapCollector
 * built around the downstream collector.
 */
package com.telvivik.player.data.hide;

public final class HideFlowCollectorF implements kotlinx.coroutines.flow.Flow {
    final /* synthetic */ kotlinx.coroutines.flow.Flow $this_unsafeFlow;

    public HideFlowCollectorF(kotlinx.coroutines.flow.Flow flow) {
        this.$this_unsafeFlow = flow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object collect = this.$this_unsafeFlow.collect(new RankMapCollector(flowCollector), continuation);
        // A COROUTINE_SUSPENDED result is passed up so the caller suspends too. Any other result
        // means collection ended, and Unit is returned.
        if (collect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return kotlin.Unit.INSTANCE;
    }
}
