/*
 * Holds one mutable int count and gives it value semantics: two counters are equal exactly when
 * their counts match, the hash is the count itself, and the text form reads DeltaCounter(count=N).
 */
package app.counter;

public final class DeltaCounter {
    public int count;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeltaCounter)) {
            return false;
        }
        DeltaCounter counter = (DeltaCounter) other;
        return count == counter.count;
    }

    @Override
    public final int hashCode() {
        return count;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DeltaCounter(count=");
        builder.append(count);
        builder.append(')');
        return builder.toString();
    }
}
