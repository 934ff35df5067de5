/*
 * An immutable record of storage figures: byte sizes for the image cache, the database, and DVR
 * used and free space, plus counts of EPG programs and metadata rows. equals, hashCode and
 * toString are written out field by field, in declaration order, in the manner of a Kotlin data
 * class.
 */
package app.settings;

public final class StorageInfo {

    // --- Fields ---

    public final long imageCacheBytes;

    public final long databaseBytes;

    /**
     * This field and metadataRows are counts rather than byte sizes, which is why they are int
     * while the size fields are long.
     */
    public final int epgPrograms;

    public final int metadataRows;

    public final long dvrUsedBytes;

    public final long dvrFreeBytes;

    // --- Constructors ---

    public StorageInfo(final long imageCacheBytes, final long databaseBytes, final int epgPrograms, final int metadataRows, final long dvrUsedBytes, final long dvrFreeBytes) {
        this.imageCacheBytes = imageCacheBytes;
        this.databaseBytes = databaseBytes;
        this.epgPrograms = epgPrograms;
        this.metadataRows = metadataRows;
        this.dvrUsedBytes = dvrUsedBytes;
        this.dvrFreeBytes = dvrFreeBytes;
    }

    // --- Methods ---

    @Override 
    public final boolean equals(final java.lang.Object other) {
        if ((this == other)) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reaching any field.
        if (!(other instanceof app.settings.StorageInfo)) {
            return false;
        }
        final var that = (app.settings.StorageInfo) other;
        // Fields are compared in declaration order, and the first mismatch returns false; all six
        // must be equal.
        if ((this.imageCacheBytes != that.imageCacheBytes)) {
            return false;
        }
        if ((this.databaseBytes != that.databaseBytes)) {
            return false;
        }
        if ((this.epgPrograms != that.epgPrograms)) {
            return false;
        }
        if ((this.metadataRows != that.metadataRows)) {
            return false;
        }
        if ((this.dvrUsedBytes != that.dvrUsedBytes)) {
            return false;
        }
        return (this.dvrFreeBytes == that.dvrFreeBytes);
    }

    @Override 
    public final int hashCode() {
        // Folds the six field hashes with multiplier 31 in declaration order, letting int overflow
        // wrap. Long.hashCode XORs the high and low 32 bits, so the upper bits contribute.
        // All-zero fields give 0.
        return (((((((((java.lang.Long.hashCode(this.imageCacheBytes) * 31) + java.lang.Long.hashCode(this.databaseBytes)) * 31) + java.lang.Integer.hashCode(this.epgPrograms)) * 31) + java.lang.Integer.hashCode(this.metadataRows)) * 31) + java.lang.Long.hashCode(this.dvrUsedBytes)) * 31) + java.lang.Long.hashCode(this.dvrFreeBytes);
    }

    @Override 
    public final java.lang.String toString() {
        // With imageCacheBytes 1024, databaseBytes 2048 and all other fields 0, this yields
        // "StorageInfo(imageCacheBytes=1024, databaseBytes=2048, epgPrograms=0, metadataRows=0,
        // dvrUsedBytes=0, dvrFreeBytes=0)".
        return new java.lang.StringBuilder("StorageInfo(imageCacheBytes=").append(this.imageCacheBytes).append(", databaseBytes=").append(this.databaseBytes).append(", epgPrograms=").append(this.epgPrograms).append(", metadataRows=").append(this.metadataRows).append(", dvrUsedBytes=").append(this.dvrUsedBytes).append(", dvrFreeBytes=").append(this.dvrFreeBytes).append(")").toString();
    }
}
