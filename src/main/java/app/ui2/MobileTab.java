/*
 * Holds one navigation tab as a value: a string key, an integer label and an icon. Equality,
 * hashing and the text form are all derived from those three fields.
 */
package app.ui2;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class MobileTab {
    public final String key;
    public final int label;
    public final ImageVector icon;

    public MobileTab(String key, int label, ImageVector icon) {
        this.key = key;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MobileTab)) {
            return false;
        }
        MobileTab other = (MobileTab) o;
        String key = other.key;
        // Both key and icon must be non-null, because equals and hashCode call methods on them
        // directly.
        if (!this.key.equals(key)) {
            return false;
        }
        if (label != other.label) {
            return false;
        }
        if (!icon.equals(other.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For a key hash of 2 and a label of 5, this gives (2*31+5)*31 = 2077, and the icon's hash
        // is then added.
        int result = (key.hashCode() * 31 + label) * 31;
        return icon.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "MobileTab(key=" + key + ", label=" + label + ", icon=" + icon + ")";
    }
}
