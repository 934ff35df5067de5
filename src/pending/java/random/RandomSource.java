/*
 * Base for random number sources: subclasses supply raw ints, longs and bit draws, and this class
 * derives bounded values from them by rejection sampling. PLATFORM is picked once at class load
 * from the SDK version, and DEFAULT forwards to it.
 */
package random;

import platform.PlatformVersion;

import platformrandom.ModernPlatformRandom;

public abstract class RandomSource {
    public static final DefaultRandom DEFAULT = new DefaultRandom();
    public static final PlatformRandom PLATFORM;

    static {
        PlatformRandom platformRandom;
        Integer sdkVersion = PlatformVersion.sdkVersion;
        // A null version counts as new, so only a known version below 34 picks
        // LegacyPlatformRandom.
        if (sdkVersion != null && sdkVersion.intValue() < 34) {
            platformRandom = new LegacyPlatformRandom();
        } else {
            platformRandom = new ModernPlatformRandom();
        }
        PLATFORM = platformRandom;
    }

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public int nextInt(int from, int until) {
        int offset;
        if (until <= from) {
            Integer fromValue = from;
            Integer untilValue = until;
            String message = "Random range is empty: [" + fromValue + ", " + untilValue + ").";
            throw new IllegalArgumentException(message.toString());
        }
        int range = until - from;
        // A span of exactly 2^31, such as [MIN_VALUE, 0), wraps to MIN_VALUE but still passes the
        // power-of-two test and takes 31 bits.
        if (range > 0 || range == Integer.MIN_VALUE) {
            if (((-range) & range) == range) {
                // For a power of two, range 8 gives 31 - 28 = 3 bits, so offset is 0 to 7.
                offset = nextBits(31 - Integer.numberOfLeadingZeros(range));
            } else {
                int bits;
                do {
                    bits = nextInt() >>> 1;
                    offset = bits % range;
                } while (range - 1 + (bits - offset) < 0);
            }
        } else {
            // Spans above 2^31 overflow to a negative range, so full ints are drawn until one
            // lands in [from, until).
            int value;
            do {
                value = nextInt();
            } while (from > value || value >= until);
            return value;
        }
        return from + offset;
    }

    public long nextLongOffset() {
        long bits;
        long remainder;
        do {
            bits = nextLong() >>> 1;
            remainder = bits % 30000L;
        } while (bits - remainder + 29999L < 0L);
        // Yields -15000 to 14999: remainder 0 maps to -15000 and 29999 maps to 14999.
        return -15000L + remainder;
    }

    public abstract long nextLong();
}
