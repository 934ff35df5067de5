/*
 * Builds a table indexed by A_2 ordinal with one slot per constant. Only slot 0 is set to 1; every
 * other slot stays 0.
 */
package com.telvivik.player.data.epg;

import app.data.model.A_2;

public abstract class EpgSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[A_2.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
