/*
 * Guide entry for a reminder option, identified by an integer index. Two options are equal exactly
 * when their index matches, and hashCode returns the index itself so equal options hash alike.
 * Focusability is delegated to P1.c_2.G with this entry.
 */
package announcement.actions;

public final class ReminderOptionItem implements GuideItem {
    public final int index;

    public ReminderOptionItem(int i) {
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
        return (obj instanceof ReminderOptionItem) && this.index == ((ReminderOptionItem) obj).index;
    }

    @Override
    public final int hashCode() {
        return this.index;
    }

    @Override
    public final String toString() {
        return A.u_2.k(new StringBuilder("ReminderOpt(index="), this.index, ")");
    }
}
