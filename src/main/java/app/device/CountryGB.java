/*
 * A stateless marker for Great Britain as an active profile source: every instance equals every
 * other and prints as Country(iso=GB).
 */
package app.device;

public final class CountryGB implements ActiveProfileSource {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryGB)) {
            return false;
        }
        ((CountryGB) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is constant because all instances compare equal.
        return 2267;
    }

    @Override
    public final String toString() {
        return "Country(iso=GB)";
    }
}
