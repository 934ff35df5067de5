/*
 * Wraps a source and, in c, calls the source's c with an ArrangedListCollector built around the
 * given collector.
 */
package com.telvivik.player.data.hide;

public final class HideFlowCollectorB implements y4.h_2 {
    final /* synthetic */ y4.h_2 $this_unsafeFlow;

    public HideFlowCollectorB(z4.n_2 flow) {
        this.$this_unsafeFlow = flow;
    }

    @Override
    public final Object c(y4.i_2 flowCollector, a4.d_2 continuation) {
        Object collect = this.$this_unsafeFlow.c(new ArrangedListCollector(flowCollector), continuation);
        // The COROUTINE_SUSPENDED value is returned unchanged; any other result yields W3.B_2.a.
        if (collect == b4.a_2.COROUTINE_SUSPENDED) {
            return collect;
        }
        return W3.B_2.a;
    }
}
