/*
 * Holds a table indexed by AdType ordinal whose entries are the case numbers that a switch over
 * AdType uses. Any ordinal not listed stays 0 and matches no case.
 */
package com.telvivik.player.data.ads;

import ads.AdType;

// Maps enum ordinals to the case numbers of the ad type switch.
public abstract class AdsTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AdType.values().length];
        try {
            // Ordinal 2 maps to case 1, and ordinal 0 maps to case 2.
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
