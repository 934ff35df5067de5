/*
 * Declares an empty DAO interface with no query methods of its own.
 */
package com.telvivik.player.data.local.dao;

public interface MarkerDao {
}
