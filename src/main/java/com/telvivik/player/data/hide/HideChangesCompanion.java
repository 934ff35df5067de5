package com.telvivik.player.data.hide;

/**
 * Companion holder of {@link HideChanges}.
 */
public final class HideChangesCompanion {

}
