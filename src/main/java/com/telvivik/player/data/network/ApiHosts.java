/*
 * Cleans a list of API host URLs into a deduplicated list and falls back to two built-in relay
 * hosts when none survive. normalizeHosts makes three passes: it tidies each entry, drops entries
 * whose UrlKeys.hostKey is empty, and keeps the first entry for each key.
 */
package com.telvivik.player.data.network;

import com.telvivik.player.data.playlist.UrlKeys;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ApiHosts {
    public static final ApiHosts INSTANCE = new ApiHosts();
    /**
     * Returned unchanged whenever normalization leaves nothing, so callers then receive this
     * shared list rather than a new one.
     */
    private static final List<String> DEFAULT_HOSTS = kotlin.collections.CollectionsKt.listOf(new String[]{"http://relay-a.example",
            "http://relay-b.example"});
    public static final int $stable;

    static {
        $stable = 8;
    }

    /**
     * Trims each host, adds an http:// scheme when none is given and strips trailing slashes,
     * then drops entries without a key and duplicates by key. Falls back to the default hosts
     * when nothing remains.
     */
    public static List<String> normalizeHosts(List<String> hosts) {
        if (hosts == null) {
            hosts = kotlin.collections.CollectionsKt.emptyList();
        }
        ArrayList normalized = new ArrayList<>(hosts.size());
        for (String rawHost : (List<String>) hosts) {
            String host = kotlin.text.StringsKt.trim((CharSequence) rawHost).toString();
            // Blank entries skip the scheme and slash handling and are added as empty strings.
            if (host.length() != 0) {
                if (!kotlin.text.StringsKt.startsWith(host, "http://", true) && !kotlin.text.StringsKt.startsWith(host, "https://", true)) {
                    host = "http://".concat(host);
                }
                host = kotlin.text.StringsKt.trimEnd(host, new char[]{'/'});
            }
            normalized.add(host);
        }
        ArrayList withKey = new ArrayList<>();
        for (Object item : normalized) {
            String host = (String) item;
            if (UrlKeys.INSTANCE.hostKey(host).length() > 0) {
                withKey.add(item);
            }
        }
        HashSet seenKeys = new HashSet<>();
        ArrayList distinct = new ArrayList<>();
        for (Object item : withKey) {
            String host = (String) item;
            // HashSet.add returns false for a key already seen, so the first host for each key
            // wins and the input order is kept.
            if (seenKeys.add(UrlKeys.INSTANCE.hostKey(host))) {
                distinct.add(item);
            }
        }
        return distinct.isEmpty() ? DEFAULT_HOSTS : distinct;
    }
}
