/*
 * Keeps the state of HiddenChannelRepository.isSourceUnchanged across a suspension in one long,
 * label and result.
 */
package com.telvivik.player.data.hide;

public final class HideSyncResumeT extends c4.c_2 {
    long longA;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ HiddenChannelRepository repository;

    public HideSyncResumeT(HiddenChannelRepository hiddenChannelRepository, c4.c_2 continuation) {
        super(continuation);
        this.repository = hiddenChannelRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters isSourceUnchanged. This object goes third, between
        // the two zeros and a final null.
        this.label |= Integer.MIN_VALUE;
        return this.repository.isSourceUnchanged(0L, 0L, this, null);
    }
}
