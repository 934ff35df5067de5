package com.telvivik.player.data.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

/**
 * Outcome of a check; SKIPPED marks a check that did not run.
 */
public enum CheckStatus {
    OK,
    WARN,
    FAIL,
    SKIPPED;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());

    CheckStatus() {}
}
