package com.telvivik.player.data.repository;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs one of three long-keyed source lookups on a
 * {@link ChannelRepository}, chosen by {@link #caseIndex}.
 */
public final class TimedSupplier implements Function0 {

    /** Selects which lookup {@link #invoke()} runs. */
    public final int caseIndex;

    /** Repository the lookup is run on. */
    public final ChannelRepository owner;

    /** Argument passed to the lookup. */
    public final long timestamp;

    public TimedSupplier(ChannelRepository owner, long timestamp, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        // Case 0 is series and case 1 is VOD. Every other index, including negative ones, falls
        // through to live.
        switch (this.caseIndex) {
            case 0: return ChannelRepository.seriesSourceByCategory(this.owner, this.timestamp);
            case 1: return ChannelRepository.vodSourceByCategory(this.owner, this.timestamp);
            default: return ChannelRepository.liveSourceByCategory(this.owner, this.timestamp);
        }
    }
}
