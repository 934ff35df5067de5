package com.telvivik.player.data.repository;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs one of two string-keyed lookups on a
 * {@link ChannelRepository}, chosen by {@link #caseIndex}.
 */
public final class KeyedSupplier implements Function0 {

    /** Selects which lookup {@link #invoke()} runs. */
    public final int caseIndex;

    /** Repository the lookup is run on. */
    public final ChannelRepository owner;

    /** First argument passed to the lookup. */
    public final String keyA;

    /** Second argument passed to the lookup. */
    public final String keyB;

    public KeyedSupplier(ChannelRepository owner, String keyA, String keyB, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.keyA = keyA;
        this.keyB = keyB;
    }

    @Override
    public final Object invoke() {
        // Case 0 runs the live search. Every other index runs channelKindPage with the same two
        // keys.
        switch (this.caseIndex) {
            case 0: {
                String query = this.keyB;
                // keyA and keyB are passed in that order.
                return ChannelRepository.searchLiveChannels(owner, this.keyA, query);

            }
            default: {
                String query = this.keyB;
                return ChannelRepository.channelKindPage(owner, this.keyA, query);

            }
        }
    }
}
