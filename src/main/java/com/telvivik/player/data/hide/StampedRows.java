package com.telvivik.player.data.hide;

import com.telvivik.player.data.local.dao.CategoryStatRow;
import java.util.List;

/**
 * A row list together with the stamp it was read at.
 */
public final class StampedRows {

    private final long stamp;

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show
     * through getRows.
     */
    public StampedRows(final long stamp, final List rows) {
        this.stamp = stamp;
        this.rows = rows;
    }

    private final List<CategoryStatRow> rows;

    public List<CategoryStatRow> getRows() {
        return rows;
    }

    public long getStamp() {
        return stamp;
    }

}
