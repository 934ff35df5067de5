package com.telvivik.player.data.repository;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs one of three source lookups on a
 * {@link ChannelRepository}, chosen by {@link #caseIndex}.
 */
public final class ProviderSupplier implements Function0 {

    /** Selects which lookup {@link #invoke()} runs. */
    public final int caseIndex;

    /** Repository the lookup is run on. */
    public final ChannelRepository owner;

    public ProviderSupplier(ChannelRepository owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Case 0 selects liveSource and case 1 seriesSource. Any other index, including negative
        // ones, falls through to vodSource.
        switch (this.caseIndex) {
            case 0:
                return ChannelRepository.liveSource(this.owner);
            case 1:
                return ChannelRepository.seriesSource(this.owner);
            default:
                return ChannelRepository.vodSource(this.owner);
        }
    }
}
