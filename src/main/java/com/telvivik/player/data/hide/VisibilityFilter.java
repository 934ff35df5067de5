package com.telvivik.player.data.hide;

/**
 * Selects entries by visibility; each value carries its state code.
 */
public enum VisibilityFilter {

    /**
     * ALL keeps state code 0 and applies no visibility restriction; SHOWN is 1 and HIDDEN is 2.
     */
    ALL(0),

    SHOWN(1),

    HIDDEN(2);

    private final int sqlState;

    VisibilityFilter(int sqlState) {
        this.sqlState = sqlState;
    }

    public final int getSqlState() {
        return sqlState;
    }

}
