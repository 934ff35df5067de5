/*
 * Lists four outcomes a check can report: OK, WARN, FAIL or SKIPPED, with an entries list built
 * from values().
 */
package com.telvivik.player.data.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CheckStatus {
    OK,
    WARN,
    FAIL,
    SKIPPED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    CheckStatus() {}
}
