/*
 * Empty final class with no fields or methods, usable only as a type.
 */
package com.telvivik.player.data.epg;

public final class EpgPlaceholder {
}
