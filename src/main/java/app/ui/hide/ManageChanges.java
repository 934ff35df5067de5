/*
 * Immutable value holding four int counts, hidden, shown, moved and renamed, with equality,
 * hashing and text form each built from all four fields.
 */
package app.ui.hide;

public final class ManageChanges {
    public final int hidden;
    public final int moved;
    public final int renamed;
    public final int shown;

    /**
     * Argument order is hidden, shown, moved, renamed, which differs from the order the fields are
     * declared in.
     */
    public ManageChanges(int i, int i2, int i3, int i4) {
        this.hidden = i;
        this.shown = i2;
        this.moved = i3;
        this.renamed = i4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManageChanges)) {
            return false;
        }
        ManageChanges manageChanges = (ManageChanges) obj;
        return this.hidden == manageChanges.hidden && this.shown == manageChanges.shown && this.moved == manageChanges.moved && this.renamed == manageChanges.renamed;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as times 31 plus next: counts 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 =
        // 31810; very large counts wrap in int arithmetic.
        return (((((this.hidden * 31) + this.shown) * 31) + this.moved) * 31) + this.renamed;
    }

    @Override
    public final String toString() {
        // Those same counts print as ManageChanges(hidden=1, shown=2, moved=3, renamed=4).
        StringBuilder sb = new StringBuilder("ManageChanges(hidden=");
        sb.append(this.hidden);
        sb.append(", shown=");
        sb.append(this.shown);
        sb.append(", moved=");
        sb.append(this.moved);
        sb.append(", renamed=");
        return sb.append(this.renamed).append(")").toString();
    }
}
