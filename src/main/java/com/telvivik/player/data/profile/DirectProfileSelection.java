/*
 * Selection that names one profile id plus whether a PIN must be entered; it is compared and
 * hashed by both fields.
 */
package com.telvivik.player.data.profile;

public final class DirectProfileSelection implements ProfileSelection {
    public static final int $stable = 0;
    private final boolean needsPin;
    private final long profileId;

    /**
     * Arguments come as profileId then needsPin, the reverse of the order that hashCode, equals
     * and toString use.
     */
    public DirectProfileSelection(long profileId, boolean needsPin) {
        this.needsPin = needsPin;
        this.profileId = profileId;
    }

    public final boolean getNeedsPin() {
        return this.needsPin;
    }

    public final long getProfileId() {
        return this.profileId;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so profile 7 needing a PIN
        // hashes to 1231 * 31 + 7 = 38168.
        return (Boolean.hashCode(this.needsPin) * 31) + Long.hashCode(this.profileId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DirectProfileSelection)) {
            return false;
        }
        DirectProfileSelection directProfileSelection = (DirectProfileSelection) obj;
        return this.needsPin == directProfileSelection.needsPin && this.profileId == directProfileSelection.profileId;
    }

    public String toString() {
        return "Direct(needsPin=" + this.needsPin + ", profileId=" + this.profileId + ")";
    }
}
