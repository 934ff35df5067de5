/*
 * Singleton guide entry. Every ReminderItem equals INSTANCE and returns the same constant hash,
 * and toString gives "Reminder". Focusability is delegated to P1.c_2.G.
 */
package announcement.actions;

public final class ReminderItem implements GuideItem {
    public static final ReminderItem INSTANCE = new ReminderItem();

    @Override
    public final boolean isFocusable() {
        return P1.c_2.G(this);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ReminderItem);
    }

    @Override
    public final int hashCode() {
        return -605950722;
    }

    @Override
    public final String toString() {
        return "Reminder";
    }
}
