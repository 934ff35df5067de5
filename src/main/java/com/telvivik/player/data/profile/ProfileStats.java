/*
 * Immutable value holding three profile counts, for favorites, hidden and locked, with equals,
 * hashCode and toString all based on those values.
 */
package com.telvivik.player.data.profile;

public final class ProfileStats {
    public static final int $stable = 0;
    private final int favorites;
    private final int hidden;
    private final int locked;

    public ProfileStats(int favorites, int hidden, int locked) {
        super();
        this.favorites = favorites;
        this.hidden = hidden;
        this.locked = locked;
    }

    public final int getFavorites() {
        return this.favorites;
    }

    public final int getHidden() {
        return this.hidden;
    }

    public final int getLocked() {
        return this.locked;
    }

    @Override
    public final String toString() {
        String str1 = "ProfileStats(favorites=";
        String hidden = ", hidden=";
        String str2 = ", locked=";
        String str3 = ")";
        // Example: favorites 3, hidden 1 and locked 0 give "ProfileStats(favorites=3, hidden=1,
        // locked=0)".
        return str1 + this.favorites + hidden + this.hidden + str2 + this.locked + str3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileStats)) {
            return false;
        }
        ProfileStats stats = (ProfileStats) other;
        // Two stats are equal only when all three counts match, which keeps equals consistent with
        // hashCode.
        if (this.favorites != stats.favorites) {
            return false;
        }
        if (this.hidden != stats.hidden) {
            return false;
        }
        if (this.locked != stats.locked) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A boxed Integer hashes to its own value, so the result is (favorites*31 + hidden)*31 +
        // locked. For example, 3, 1, 0 gives (93+1)*31 = 2914. Very large counts wrap around in
        // int arithmetic.
        int hashCode = ((Integer) this.favorites).hashCode();
        int hiddenCode = ((Integer) this.hidden).hashCode();
        int lockedCode = (((hashCode * 31) + hiddenCode) * 31) + ((Integer) this.locked).hashCode();
        return lockedCode;
    }
}
