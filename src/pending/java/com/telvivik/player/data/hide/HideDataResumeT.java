/*
 * Keeps only label and result for HideRepository.loadStatsCache across a suspension.
 */
package com.telvivik.player.data.hide;

public final class HideDataResumeT extends c4.c_2 {
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ HideRepository repository;

    public HideDataResumeT(HideRepository hideRepository, c4.c_2 continuation) {
        super(continuation);
        this.repository = hideRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadStatsCache = this.repository.loadStatsCache(this);
        // After re-entry, a COROUTINE_SUSPENDED result is returned as is, and any finished value
        // is wrapped in W3.k_2 before being returned.
        if (loadStatsCache == b4.a_2.COROUTINE_SUSPENDED) {
            return loadStatsCache;
        }
        return new W3.k_2(loadStatsCache);
    }
}
