/*
 * Declares an empty final holder class with no fields or methods.
 */
package com.telvivik.player.data.update;

public final class UpdateDefaults {
}
