/*
 * Four visibility states. isVisible is true only for SHOWN and KEPT, so HIDDEN and
 * HIDDEN_BY_PARENT count as not visible.
 */
package com.telvivik.player.data.hide;

public enum VisibilityState {
    SHOWN,
    HIDDEN,
    HIDDEN_BY_PARENT,
    KEPT;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    VisibilityState() {
    }

    public final boolean isVisible() {
        return this == SHOWN || this == KEPT;
    }
}
