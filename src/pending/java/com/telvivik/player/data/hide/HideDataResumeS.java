/*
 * Keeps only label and result for HideRepository.getPlaylistName across a suspension.
 */
package com.telvivik.player.data.hide;

public final class HideDataResumeS extends c4.c_2 {
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ HideRepository repository;

    public HideDataResumeS(HideRepository hideRepository, c4.c_2 continuation) {
        super(continuation);
        this.repository = hideRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters getPlaylistName with 0 and this same object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getPlaylistName(0L, this);
    }
}
