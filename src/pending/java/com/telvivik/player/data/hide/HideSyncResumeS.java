/*
 * Keeps the state of HiddenChannelRepository.deleteHiddenRules across a suspension in two longs,
 * two references, label and result.
 */
package com.telvivik.player.data.hide;

public final class HideSyncResumeS extends c4.c_2 {
    long longA;
    long longB;
    Object refA;
    Object refB;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ HiddenChannelRepository repository;

    public HideSyncResumeS(HiddenChannelRepository hiddenChannelRepository, c4.c_2 continuation) {
        super(continuation);
        this.repository = hiddenChannelRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters deleteHiddenRules with 0 and 0 plus this same
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteHiddenRules(0L, 0L, this);
    }
}
