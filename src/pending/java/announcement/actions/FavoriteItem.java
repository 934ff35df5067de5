/*
 * Singleton guide entry. Every FavoriteItem equals INSTANCE and returns the same constant hash,
 * and toString gives "Favorite". Focusability is delegated to P1.c_2.G.
 */
package announcement.actions;

public final class FavoriteItem implements GuideItem {
    public static final FavoriteItem INSTANCE = new FavoriteItem();

    @Override
    public final boolean isFocusable() {
        return P1.c_2.G(this);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FavoriteItem);
    }

    @Override
    public final int hashCode() {
        return 963442216;
    }

    @Override
    public final String toString() {
        return "Favorite";
    }
}
