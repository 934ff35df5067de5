/*
 * Keeps the state of HiddenChannelRepository.replaceRuleChannels across a suspension in two longs,
 * four references, a flag, label and result.
 */
package com.telvivik.player.data.hide;

public final class HideSyncResumeQ extends c4.c_2 {
    long longA;
    long longB;
    Object refA;
    Object refB;
    Object refC;
    Object refD;
    boolean flagA;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ HiddenChannelRepository repository;

    public HideSyncResumeQ(HiddenChannelRepository hiddenChannelRepository, c4.c_2 continuation) {
        super(continuation);
        this.repository = hiddenChannelRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters replaceRuleChannels with 0, 0, null, null and false
        // plus this same object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.replaceRuleChannels(0L, 0L, null, null, false, this);
    }
}
