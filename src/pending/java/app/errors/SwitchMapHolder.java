package app.errors;

/**
 * Maps each ErrorKind ordinal to the case number used in ErrorMapper.infoForCode.
 */
public abstract class SwitchMapHolder {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from the live enum, so an ordinal with no assignment below keeps 0 and falls to
        // the throwing default branch.
        int[] mapping = new int[ErrorKind.values().length];
        try {
            // Each assignment has its own try, so one missing constant leaves the rest of the
            // table intact.
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[7] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[8] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[9] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[10] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[11] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[12] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[13] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[14] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[15] = 16;
        } catch (NoSuchFieldError ignored) {}
        // Published only after the whole table is filled.
        $EnumSwitchMapping$0 = mapping;
    }
}
