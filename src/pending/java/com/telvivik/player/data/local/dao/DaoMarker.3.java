/*
 * Declares an empty interface with no members, so implementers have nothing to provide.
 */
package com.telvivik.player.data.local.dao;

public interface DaoMarker {
}
