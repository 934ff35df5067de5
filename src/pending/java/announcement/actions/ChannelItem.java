/*
 * Guide entry identified by an integer index. Two entries are equal exactly when their index
 * matches, and hashCode returns the index itself so equal entries hash alike. Focusability is
 * delegated to P1.c_2.G with this entry.
 */
package announcement.actions;

public final class ChannelItem implements GuideItem {
    public final int index;

    public ChannelItem(int i) {
        this.index = i;
    }

    @Override
    public final boolean isFocusable() {
        return P1.c_2.G(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ChannelItem) && this.index == ((ChannelItem) obj).index;
    }

    @Override
    public final int hashCode() {
        return this.index;
    }

    @Override
    public final String toString() {
        return A.u_2.k(new StringBuilder("Channel(index="), this.index, ")");
    }
}
