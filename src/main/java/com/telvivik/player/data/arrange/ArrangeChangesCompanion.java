/*
 * Empty holder type; ArrangeChanges keeps one shared instance of it in its Companion field.
 */
package com.telvivik.player.data.arrange;

public final class ArrangeChangesCompanion {
}
