/*
 * Declares an interface with no members in the DAO package.
 */
package com.telvivik.player.data.local.dao;

public interface DaoMarker3 {
}
