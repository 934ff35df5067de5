package com.telvivik.player.data.network;

import com.telvivik.player.data.playlist.UrlKeys;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ApiHosts {
    public static final ApiHosts INSTANCE = new ApiHosts();
    /**
     * Returned whenever normalization leaves no usable host, so the result is never empty.
     */
    private static final List<String> DEFAULT_HOSTS = X3.m_2.p0(new String[]{"http://relay-a.example",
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
    public static List normalizeHosts(List hosts) {
        // A null list is treated as empty, which ends in the default hosts.
        if (hosts == null) {
            hosts = X3.u_2.d;
        }
        ArrayList normalized = new ArrayList<>(X3.n_2.w0(hosts, 10));
        for (String rawHost : (List<String>) hosts) {
            String host = s4.m_2.p1(rawHost).toString();
            // Blank entries skip scheme and slash handling; they are later dropped because they
            // yield no key.
            if (host.length() != 0) {
                if (!s4.t_2.F0(host, "http://", true) && !s4.t_2.F0(host, "https://", true)) {
                    host = "http://".concat(host);
                }
                host = s4.m_2.r1(host, '/');
            }
            normalized.add(host);
        }
        ArrayList withKey = new ArrayList<>();
        for (Object item : normalized) {
            String host = (String) item;
            // Entries whose key is empty are removed before de-duplication.
            if (UrlKeys.hostKey(host).length() > 0) {
                withKey.add(item);
            }
        }
        HashSet seenKeys = new HashSet<>();
        ArrayList distinct = new ArrayList<>();
        for (Object item : withKey) {
            String host = (String) item;
            if (seenKeys.add(UrlKeys.hostKey(host))) {
                distinct.add(item);
            }
        }
        return distinct.isEmpty() ? DEFAULT_HOSTS : distinct;
    }
}
