/*
 * Immutable pairing of a button label with an integer kind; two instances are equal only when both
 * the label text and the kind match. equals and hashCode call methods on label, so label must be
 * non-null for either to work.
 */
package announcement.actions;

public final class ButtonInfo {
    public final String label;
    public final int kind;

    public ButtonInfo(String str, int i) {
        this.label = str;
        this.kind = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonInfo)) {
            return false;
        }
        ButtonInfo buttonInfo = (ButtonInfo) obj;
        return this.label.equals(buttonInfo.label) && this.kind == buttonInfo.kind;
    }

    @Override
    public final int hashCode() {
        // Kind is mixed in as its enum ordinal (kind - 1), matching kind in equals.
        return (this.kind - 1) + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        int i = this.kind;
        // Kinds 1 to 5 map to WATCH, CHANNELS, REMINDER, DETAILS and CLOSE, and any other kind
        // prints "null". For example, kind 3 with label "Go" gives Btn(label=Go, kind=REMINDER).
        String str = i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? "null" : "CLOSE" : "DETAILS" : "REMINDER" : "CHANNELS" : "WATCH";
        StringBuilder builder = new StringBuilder("Btn(label=").append(this.label).append(", kind=");
        builder.append(str).append(")");
        return builder.toString();
    }
}
