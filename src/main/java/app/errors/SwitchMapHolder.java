/*
 * Builds the table infoForCode switches on, indexed by ErrorKind ordinal: three kinds get branch
 * numbers 3, 4 and 5, and every other slot keeps 0.
 */
package app.errors;

public abstract class SwitchMapHolder {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ErrorKind.values().length];
        try {
            mapping[ErrorKind.SUBSCRIPTION_EXPIRED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[ErrorKind.ACCOUNT_SUSPENDED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[ErrorKind.TOO_MANY_CONNECTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
