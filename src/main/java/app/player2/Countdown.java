/*
 * Stateless value type: every instance equals every other Countdown, hashes to 10 and prints as a
 * ten-second countdown.
 */
package app.player2;

public final class Countdown {
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Countdown)) {
            return false;
        }
        ((Countdown) other).getClass();
        return true;
    }

    public int hashCode() {
        return 10;
    }

    public String toString() {
        return "Countdown(seconds=10)";
    }
}
