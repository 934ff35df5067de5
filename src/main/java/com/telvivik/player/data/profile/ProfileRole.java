/*
 * Three-value profile role enum; ENTRIES caches its values as a Kotlin EnumEntries list.
 */
package com.telvivik.player.data.profile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileRole {

    NONE,
    PROFILE,
    PARENTS;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
