package com.telvivik.player.data.hide;

public enum VisibilityState {
    SHOWN,
    HIDDEN,
    HIDDEN_BY_PARENT,
    KEPT;

    private static final d4.a_2 $ENTRIES = new d4.b_2(values());

    VisibilityState() {
    }

    /**
     * Only SHOWN and KEPT count as visible. Both hidden states do not.
     */
    public final boolean isVisible() {
        return this == SHOWN || this == KEPT;
    }
}
