/*
 * RandomSource that forwards nextBits, both nextInt forms and nextLong to RandomSource.PLATFORM.
 * PLATFORM is the instance chosen by SDK version when RandomSource loads.
 */
package random;

import java.io.Serializable;

public final class DefaultRandom extends RandomSource implements Serializable {
    @Override // random.RandomSource
    public final int nextBits(int bitCount) {
        return RandomSource.PLATFORM.nextBits(bitCount);
    }

    @Override // random.RandomSource
    public final int nextInt() {
        return RandomSource.PLATFORM.nextInt();
    }

    @Override // random.RandomSource
    public final int nextInt(int from, int until) {
        // The range check and sampling come from whatever PLATFORM does for nextInt(from, until).
        return RandomSource.PLATFORM.nextInt(from, until);
    }

    @Override // random.RandomSource
    public final long nextLong() {
        return RandomSource.PLATFORM.nextLong();
    }

    @Override // random.RandomSource
    public final long nextLongOffset() {
        throw null;
    }
}
