package com.telvivik.player.data.hide;

/**
 * Wraps a flow so each collector first passes through a RuleSetCollector.
 */
public final class HideFlowCollectorJ implements y4.h_2 {
    final /* synthetic */ y4.h_2 $this_unsafeFlow;

    public HideFlowCollectorJ(z4.n_2 flow) {
        this.$this_unsafeFlow = flow;
    }

    @Override
    public final Object c(y4.i_2 flowCollector, a4.d_2 continuation) {
        Object collect = this.$this_unsafeFlow.c(new RuleSetCollector(flowCollector), continuation);
        // A suspended collect is passed straight up; otherwise the unit value is returned.
        if (collect == b4.a_2.COROUTINE_SUSPENDED) {
            return collect;
        }
        return W3.B_2.a;
    }
}
