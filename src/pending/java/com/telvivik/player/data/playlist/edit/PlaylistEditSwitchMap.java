/*
 * Table with one slot per A_2 constant, in which slot 0 is set to case 1 and every other slot
 * stays 0.
 */
package com.telvivik.player.data.playlist.edit;

public abstract class PlaylistEditSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[app.data.model.A_2.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
