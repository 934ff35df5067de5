/*
 * Keeps the state of HideRepository.reorderPlaylist across a suspension in a long, two references,
 * label and result.
 */
package com.telvivik.player.data.hide;

public final class HideDataResumeF extends c4.c_2 {
    long longA;
    Object refA;
    Object refB;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ HideRepository repository;

    public HideDataResumeF(HideRepository hideRepository, c4.c_2 continuation) {
        super(continuation);
        this.repository = hideRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters reorderPlaylist. Here this object goes in the middle
        // position, between 0 and null.
        this.label |= Integer.MIN_VALUE;
        return this.repository.reorderPlaylist(0L, this, null);
    }
}
