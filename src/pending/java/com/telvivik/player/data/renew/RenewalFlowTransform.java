/*
 * Flow wrapper that routes every upstream value through a DismissalFlowCollector built around the
 * downstream collector and the repository. Each collect call collects the upstream flow again with
 * a new wrapper.
 */
package com.telvivik.player.data.renew;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class RenewalFlowTransform implements Flow {
    final Flow $this$renewEligible;
    final RenewDismissalRepository outer;

    public RenewalFlowTransform(Flow flow, RenewDismissalRepository repository) {
        this.$this$renewEligible = flow;
        this.outer = repository;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object object = $this$renewEligible.collect((FlowCollector) new DismissalFlowCollector(collector, outer), continuation);
        // A suspension marker is passed back unchanged so the caller suspends; any completed
        // result becomes Unit.
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }
}
