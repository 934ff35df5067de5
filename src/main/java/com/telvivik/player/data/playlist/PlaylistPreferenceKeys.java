/*
 * Builds three Preferences.Key objects once, statically, and hands out the same instances through
 * static getters; INSTANCE adds no instance members.
 */
package com.telvivik.player.data.playlist;

import androidx.datastore.preferences.core.Preferences;

/** DataStore keys for the cached hosts, their fetch time and the servers JSON. */
public final class PlaylistPreferenceKeys {

    public static final PlaylistPreferenceKeys INSTANCE = new PlaylistPreferenceKeys();
    /**
     * DataStore stores values under these name strings, so renaming "hosts", "fetched_at" or
     * "servers_json" would leave values already saved unreachable.
     */
    private static final Preferences.Key HOSTS = new Preferences.Key("hosts");
    private static final Preferences.Key FETCHED_AT = new Preferences.Key("fetched_at");
    private static final Preferences.Key SERVERS = new Preferences.Key("servers_json");

    public static Preferences.Key getHostsKey() { return HOSTS; }
    public static Preferences.Key getFetchedAtKey() { return FETCHED_AT; }
    public static Preferences.Key getServersKey() { return SERVERS; }
}
