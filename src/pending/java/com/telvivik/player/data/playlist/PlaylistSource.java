/*
 * Enum with two constants whose declaration order fixes their ordinals at 0 and 1, so reordering
 * them changes ordinal().
 */
package com.telvivik.player.data.playlist;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

public enum PlaylistSource {
    TELVIVIK,
    EXTERNAL;
    
    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
    
    PlaylistSource() {
    }
}
