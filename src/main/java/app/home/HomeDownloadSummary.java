/*
 * Immutable value holding a ready count and an active count; equality, hashing and the text form
 * all use both counts.
 */
package app.home;

public final class HomeDownloadSummary {
    public final int active;
    public final int ready;

    /**
     * Takes ready first and active second, the reverse of how the fields are declared, so callers
     * must pass them in that order.
     */
    public HomeDownloadSummary(int i, int i2) {
        this.ready = i;
        this.active = i2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeDownloadSummary)) {
            return false;
        }
        HomeDownloadSummary homeDownloadSummary = (HomeDownloadSummary) obj;
        return this.ready == homeDownloadSummary.ready && this.active == homeDownloadSummary.active;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example: ready 2 and active 1 give 2*31+1 = 63.
        return (this.ready * 31) + this.active;
    }

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("HomeDownloadSummary(ready=").append(this.ready).append(", active=").append(this.active).append(")").toString();
    }
}
