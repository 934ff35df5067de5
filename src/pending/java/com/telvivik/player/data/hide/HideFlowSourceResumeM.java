/*
 * Keeps one reference, label and result for RankMapCollector.m across a suspension.
 */
package com.telvivik.player.data.hide;

public final class HideFlowSourceResumeM extends c4.c_2 {
    Object refA;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ RankMapCollector collector;

    public HideFlowSourceResumeM(RankMapCollector rankMapCollector, a4.d_2 continuation) {
        super(continuation);
        this.collector = rankMapCollector;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters m with null and this same object, so the saved
        // reference carries over.
        this.label |= Integer.MIN_VALUE;
        return this.collector.m(null, this);
    }
}
