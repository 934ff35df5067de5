/*
 * Random source backed by the java.util.Random that subclasses return from delegate().
 */
package random;

import java.util.Random;

public abstract class PlatformRandom extends RandomSource {
    public abstract Random delegate();

    @Override // random.RandomSource
    public final int nextBits(int bitCount) {
        // The mask is all ones for bitCount 1 to 32 and zero for 0, so bitCount 3 keeps the top
        // three bits, giving 0 to 7, and bitCount 0 returns 0.
        return (-bitCount) >> 31 & (delegate().nextInt() >>> (32 - bitCount));
    }

    @Override // random.RandomSource
    public final int nextInt() {
        return delegate().nextInt();
    }

    @Override // random.RandomSource
    public final long nextLong() {
        return delegate().nextLong();
    }
}
