package com.telvivik.player.data.local.dao;

/**
 * Marker interface without members.
 */
public interface DaoMarker2 {
}
