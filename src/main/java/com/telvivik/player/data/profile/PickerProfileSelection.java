/*
 * Stateless selection shared through INSTANCE. Any two PickerProfileSelection objects are equal,
 * and the fixed hash code keeps hashing consistent with that.
 */
package com.telvivik.player.data.profile;

public final class PickerProfileSelection implements ProfileSelection {
    public static final int $stable = 0;
    public static final PickerProfileSelection INSTANCE = new PickerProfileSelection();

    public int hashCode() {
        return 12945111;
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PickerProfileSelection);
    }

    public String toString() {
        return "Picker";
    }
}
