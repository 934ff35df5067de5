/*
 * c_2 subclass carrying one int reason. Two instances are equal exactly when their reasons match,
 * and the hash is the reason itself, so reason 7 hashes to 7; toString passes the prefix, reason
 * and closing parenthesis to m_2.y.
 */
package work.constraints;

import app.announcement.m_2;

import work.constraints.c_2;

public final class ConstraintsNotMet extends c_2 {

    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        return this.reason == ((ConstraintsNotMet) obj).reason;
    }

    @Override
    public final int hashCode() {
        return this.reason;
    }

    @Override
    public final String toString() {
        return m_2.y(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
