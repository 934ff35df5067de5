/*
 * Declares an empty interface, so implementers take on no methods.
 */
package com.telvivik.player.data.local.dao;

public interface DaoMarker {
}
