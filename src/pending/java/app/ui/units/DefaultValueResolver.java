/*
 * ValueResolver whose resolve always returns NoValue.VALUE and ignores the continuation it is
 * given.
 */
package app.ui.units;

import app.player4.LoadContinuation;

public final class DefaultValueResolver implements ValueResolver {
    @Override
    public final boolean equals(Object other) {
        // Any two instances compare equal and share NoValue.VALUE's hash code, which keeps equals
        // and hashCode consistent.
        if (this == other) return true;
        if (!(other instanceof DefaultValueResolver)) return false;
        ((DefaultValueResolver) other).getClass();
        return NoValue.VALUE.equals(NoValue.VALUE);
    }

    @Override
    public final int hashCode() {
        return NoValue.VALUE.hashCode();
    }

    @Override
    public final Object resolve(LoadContinuation c) {
        return NoValue.VALUE;
    }
}
