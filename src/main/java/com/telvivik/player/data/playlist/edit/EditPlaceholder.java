/*
 * Final class with no fields or methods, carrying no state or behaviour.
 */
package com.telvivik.player.data.playlist.edit;

public final class EditPlaceholder {

}
