/*
 * Immutable pair of counts: programs loaded into the guide and channels matched to it. equals and
 * hashCode compare both fields, so two instances with the same counts behave alike as map keys or
 * in sets.
 */
package com.telvivik.player.data.settings;

/** Estadísticas de la guía EPG: programas cargados y canales emparejados. */
public final class EpgStats {
    public static final int $stable = 0;
    private final int programs;
    private final int matchedChannels;

    public EpgStats(int programs, int matchedChannels) {
        this.programs = programs;
        this.matchedChannels = matchedChannels;
    }

    public final int getMatchedChannels() {
        return this.matchedChannels;
    }

    public final int getPrograms() {
        return this.programs;
    }

    public String toString() {
        return "EpgStats(programs=" + this.programs + ", matchedChannels=" + this.matchedChannels + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpgStats)) {
            return false;
        }
        EpgStats epgStats = (EpgStats) obj;
        return this.programs == epgStats.programs && this.matchedChannels == epgStats.matchedChannels;
    }

    public int hashCode() {
        // Combines both counts; for example, 2 programs and 3 matched channels give 2*31+3 = 65,
        // while the swapped pair gives 95.
        return this.programs * 31 + this.matchedChannels;
    }
}
