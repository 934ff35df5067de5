/*
 * Marker interface with no methods; IdleSyncState is one implementation.
 */
package com.telvivik.player.data.profile;

public interface ProfileSyncState {
}
