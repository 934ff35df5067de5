/*
 * Carries two counts from one change, the entries hidden and the entries shown, as an immutable
 * value whose equality and hash both use the two counts.
 */
package com.telvivik.player.data.hide;

/**
 * Counts of entries hidden and shown by one change.
 */
public final class HideChanges {

    public static final int $stable = 0;

    public static final HideChangesCompanion Companion = new HideChangesCompanion();

    public HideChanges(final int hidden, final int shown) {
        this.hidden = hidden;
        this.shown = shown;
    }

    private final int hidden;

    private final int shown;

    public int getHidden() {
        return hidden;
    }

    public int getShown() {
        return shown;
    }

    @Override
    public String toString() {
        return "HideChanges(hidden=" + hidden + ", shown=" + shown + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HideChanges)) return false;
        HideChanges other = (HideChanges) o;
        if (hidden != other.hidden) return false;
        if (shown != other.shown) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds both counts with multiplier 31, so hidden 2 and shown 3 give 2 * 31 + 3 =
        // 65.
        int result = hidden;
        result = 31 * result + shown;
        return result;
    }

}
