package com.telvivik.player.data.network;

import A0.O0_2;

import android.util.Log;

import java.net.Authenticator;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.data.model.DnsProvider;
import app.data.model.NetworkProfile;
import app.data.model.PageStatus;
import app.data.model.ProxyConfig;

public final class NetworkConfig {
    public static final int $stable = 8;
    private static final String TAG = "NetworkConfig";
    public static final NetworkConfigCompanion Companion = new NetworkConfigCompanion();
    /**
     * Volatile because the proxy selector reads it from network threads while others set it.
     */
    private volatile boolean relayRunning;
    private volatile NetworkProfile profile = new NetworkProfile();
    private final W3.f_2 bootstrap$delegate;
    private final ConcurrentHashMap<String, L4.n_2> dohCache;

    public NetworkConfig() {
        Q2.e_2 initializer = new Q2.e_2(6);
        bootstrap$delegate = new W3.m_2(initializer);
        dohCache = new ConcurrentHashMap<>();
    }

    /** Resolver for the selected DNS provider; system DNS when none or no usable URL is set. */
    public final L4.n_2 getDnsResolver() {
        // Ordinal 0 keeps system DNS and ordinal 4 uses the custom URL.
        int ordinal = profile.dnsProvider.ordinal();
        L4.n_2 resolver = L4.n_2.a;
        if (ordinal != 0) {
            List bootstrapIps = X3.u_2.d;
            if (ordinal != 4) {
                DnsProvider provider = profile.dnsProvider;
                String dohUrl = provider.dohUrl;
                if (dohUrl != null) {
                    String name = provider.name();
                    // Cases 3 to 5 attach fixed bootstrap IPs; any other provider gets an empty
                    // list and resolves its DoH host normally.
                    switch (DnsProviderMapping.$EnumSwitchMapping$0[provider.ordinal()]) {
                        case 3:
                            bootstrapIps = X3.m_2.p0(new String[]{"1.1.1.1", "1.0.0.1"});
                            break;
                        case 4:
                            bootstrapIps = X3.m_2.p0(new String[]{"8.8.8.8", "8.8.4.4"});
                            break;
                        case 5:
                            bootstrapIps = X3.m_2.p0(new String[]{"9.9.9.9", "149.112.112.112"});
                            break;
                        default:
                            break;
                    }
                    resolver = buildDohResolver(name, dohUrl, bootstrapIps);
                }
            } else {
                String customUrl = profile.customDohUrl;
                if (customUrl != null) {
                    // A blank custom URL is treated like none, so system DNS stays in use.
                    if (s4.m_2.V0(customUrl)) {
                        customUrl = null;
                    }
                    if (customUrl != null) {
                        resolver = buildDohResolver("custom", customUrl, bootstrapIps);
                    }
                }
            }
        }
        return resolver;
    }

    /** Proxy for the current profile, or null when disabled, the relay is not running or it cannot be built. */
    public final Proxy createProxy() {
        ProxyConfig proxyConfig = profile.proxy;
        boolean enabled = proxyConfig.isEnabled();
        Object fallback = null;
        if (!enabled) {
            return null;
        }
        PageStatus networkType = proxyConfig.networkType;
        PageStatus relay = PageStatus.RELAY;
        // A relay-type proxy is offered only while the relay runs; otherwise traffic goes direct.
        if (networkType == relay && !relayRunning) {
            return null;
        }
        PageStatus socks5 = PageStatus.SOCKS5;
        PageStatus currentType = proxyConfig.networkType;
        // SOCKS5 and RELAY use a SOCKS proxy; every other type is HTTP.
        Proxy.Type type = currentType != socks5 && currentType != relay ? Proxy.Type.HTTP : Proxy.Type.SOCKS;
        Object proxy;
        try {
            proxy = new Proxy(type, new InetSocketAddress(proxyConfig.host, proxyConfig.port));
        } catch (Throwable e) {
            // A bad host or port is caught here, so callers get null instead of an exception.
            proxy = new W3.j_2(e);
        }
        return (Proxy) (!(proxy instanceof W3.j_2) ? proxy : fallback);
    }

    /** Builds (and caches) a DNS-over-HTTPS resolver, falling back to system DNS on any failure. */
    public final L4.n_2 buildDohResolver(String name, String dohUrl, List bootstrapIps) {
        // Keyed on both name and URL, so the same URL under another name builds its own entry.
        String cacheKey = O0.s_2.r(name, "|", dohUrl);
        L4.n_2 cached = dohCache.get(cacheKey);
        if (cached != null) {
            return cached;
        }
        ArrayList bootstrapAddresses = null;
        L4.t_2 url = null;
        try {
            L4.s_2 urlBuilder = new L4.s_2();
            urlBuilder.d(null, dohUrl);
            url = urlBuilder.b();
        } catch (IllegalArgumentException e) {}
        L4.m_2 systemDns = L4.n_2.a;
        Object resolver = systemDns;
        // An unparsable URL returns system DNS without caching, so a later call retries the parse.
        if (url == null) {
            return systemDns;
        }
        Object built;
        try {
            L4.z_2 bootstrapClient = (L4.z_2) bootstrap$delegate.getValue();
            ArrayList addresses = new ArrayList<>();
            for (String ip : (List<String>) bootstrapIps) {
                Object byName;
                try {
                    // IPs that fail to parse are skipped; if none parse, the DoH host falls back
                    // to system lookup.
                    byName = InetAddress.getByName(ip);
                } catch (Throwable e) {
                    byName = new W3.j_2(e);
                }
                if (byName instanceof W3.j_2) {
                    byName = null;
                }
                InetAddress address = (InetAddress) byName;
                if (address != null) {
                    addresses.add(address);
                }
            }
            if (!addresses.isEmpty()) {
                bootstrapAddresses = addresses;
            }
            if (bootstrapClient == null) {
                throw new NullPointerException("client not set");
            }
            L4.y_2 clientBuilder = bootstrapClient.a();
            L4.v dnsMessageType = M4.b_2.d;
            clientBuilder.b(bootstrapAddresses != null ? new M4.a_2(url.d, bootstrapAddresses) : systemDns);
            L4.z_2 dohClient = new L4.z_2(clientBuilder);
            built = new M4.b_2(dohClient, url);
        } catch (Throwable e) {
            built = new W3.j_2(e);
        }
        // A failed build caches system DNS under this key, so the failure is not retried.
        if (W3.k_2.a(built) == null) {
            resolver = built;
        } else {
            Log.w("NetworkConfig", "DoH build failed for " + name + "; using system DNS");
        }
        L4.n_2 result = (L4.n_2) resolver;
        dohCache.put(cacheKey, result);
        return result;
    }

    public final NetworkProfile getProfile() {
        return profile;
    }

    public final boolean isRelayRunning() {
        return relayRunning;
    }

    /** Derives a client with no call timeout, a fresh pool and dispatcher, and no proxy when media is excluded from it. */
    public final L4.z_2 applySettings(L4.z_2 client) {
        L4.y_2 builder = client.a();
        // Zero turns the call timeout off.
        builder.a(0L, TimeUnit.SECONDS);
        // Fresh pool with five idle connections kept five minutes, not shared with the source
        // client.
        builder.b = new O0_2(5, 5L, TimeUnit.MINUTES);
        builder.a = new k2.f_2(2);
        // Media bypasses the proxy only while proxying is on; otherwise the source settings stay.
        if (profile.excludeMediaFromProxy && profile.proxy.isEnabled()) {
            builder.c(Proxy.NO_PROXY);
        }
        return new L4.z_2(builder);
    }

    public final void setRelayRunning(boolean relayRunning) {
        this.relayRunning = relayRunning;
    }

    public final void setProfile(NetworkProfile profile) {
        this.profile = profile;
        ProxyConfig proxyConfig = profile.proxy;
        // Only SOCKS5 with a non-blank username installs the process-wide Authenticator; a null
        // password becomes "".
        if (proxyConfig.networkType == PageStatus.SOCKS5) {
            String username = proxyConfig.username;
            if (username != null && !s4.m_2.V0(username)) {
                String password = proxyConfig.password;
                String passwordOrEmpty = password == null ? "" : password;
                Authenticator.setDefault(new ProxyAuthenticator(username, passwordOrEmpty));
            }
        }
    }
}
