package app.math;

import a2.IconsSource;
import java.math.RoundingMode;

public abstract class DoubleMath {

    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0);
    }

    /**
     * Returns {@code true} if {@code x} represents a mathematical integer.
     */
    public static boolean isMathematicalInteger(double x) {
        // Zero is handled apart because its significand has no set bit to count trailing zeros
        // from. Otherwise every set significand bit must lie at or above the binary point, which
        // holds when 52 minus the trailing zeros is at most the exponent.
        return IconsSource.isFinite(x)
                && (x == 0.0 || 52 - Long.numberOfTrailingZeros(IconsSource.getSignificand(x)) <= Math.getExponent(x));
    }

    /**
     * Returns {@code true} if {@code x} is positive, finite and its significand is a power of two.
     */
    public static boolean isPowerOfTwo(double x) {
        // Zero, negatives, infinities and NaN are rejected first, so only finite positive values
        // reach the single-bit test.
        if (x <= 0.0 || !IconsSource.isFinite(x)) {
            return false;
        }
        long bits = IconsSource.getSignificand(x);
        // Clearing the lowest set bit leaves zero only when exactly one bit is set, e.g. 8 gives
        // 1000 & 0111 = 0.
        return (bits & (bits - 1)) == 0;
    }

    /**
     * Returns the base-2 logarithm of {@code x}, rounded with the specified rounding mode.
     *
     * @throws ArithmeticException if {@code mode} is {@link RoundingMode#UNNECESSARY} and {@code x}
     *                             is not a power of two
     */
    @SuppressWarnings("fallthrough")
    public static int log2(double x, RoundingMode mode) {
        IconsSource.checkArgument("x must be positive and finite", x > 0 && IconsSource.isFinite(x));
        int exponent = Math.getExponent(x);
        // Subnormals report the minimum exponent regardless of their size, so x is scaled by 2^52
        // into the normal range and 52 is taken back off the result.
        if (Math.getExponent(x) < Double.MIN_EXPONENT) { // x is subnormal
            return log2(x * (1L << 52), mode) - 52;
        }
        // If x is not an exact power of 2 then its logarithm is non-integer and
        // thus cannot be exact.
        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                // Falls through to FLOOR on purpose: for an exact power of two the exponent is
                // already the answer.
                if (!isPowerOfTwo(x)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
            case FLOOR:
                increment = false;
                break;

            case CEILING:
                increment = !isPowerOfTwo(x);
                break;

            case DOWN:
                // Rounding toward zero only moves the result up when the log is negative, that is
                // when x is below 1.
                increment = exponent < 0 & !isPowerOfTwo(x);
                break;

            case UP:
                // Rounding away from zero only moves the result up when the log is non-negative,
                // that is when x is at least 1.
                increment = exponent >= 0 & !isPowerOfTwo(x);
                break;

            case HALF_EVEN:
            case HALF_UP: // the logarithm is never exactly halfway, so all half modes agree
            case HALF_DOWN:
                // Scale x into [1, 2) and round up when its square exceeds 2,
                // i.e. when the fractional part of the logarithm is above 0.5.
                double mantissa = Double.longBitsToDouble(Double.doubleToRawLongBits(x)
                        & 0xfffffffffffffL | 0x3ff0000000000000L);
                // Comparing the square with 2 avoids computing a logarithm: the fraction exceeds
                // one half when mantissa > sqrt(2), e.g. 1.5 squared is 2.25, so log2(3) = 1.58
                // rounds up to 2.
                increment = mantissa * mantissa > 2.0;
                break;

            default:
                throw new AssertionError();
        }
        return increment ? exponent + 1 : exponent;
    }

}
