/*
 * Declares an empty final class that has no members or behaviour.
 */
package com.telvivik.player.data.profile;

public final class EmptyProfileHelper {
}
