/*
 * Holds the active NetworkProfile and a relay flag and turns them into networking objects: a DNS
 * resolver, a java.net.Proxy and adjusted OkHttp clients. profile and relayRunning are volatile
 * and replaced whole, so other threads see the latest value on their next call. Only DoH resolvers
 * are cached, keyed by name and URL. setProfile can install a JVM-wide java.net.Authenticator, and
 * setRelayRunning decides whether a relay-type proxy is returned.
 */
package com.telvivik.player.data.network;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import android.util.Log;

import java.net.Authenticator;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.data.model.DnsProvider;
import app.data.model.NetworkProfile;
import app.data.model.PageStatus;
import app.data.model.ProxyConfig;
import com.telvivik.player.data.config.BackendOverride;

public final class NetworkConfig {
    public static final int $stable = 8;
    private static final String TAG = "NetworkConfig";
    public static final NetworkConfigCompanion Companion = new NetworkConfigCompanion();
    private volatile boolean relayRunning;
    /**
     * Starts as a default-built profile, so the getters work before setProfile is called.
     */
    private volatile NetworkProfile profile = new NetworkProfile();
    /**
     * Plain OkHttpClient built on first use and shared by every DoH resolver as its transport.
     */
    private final Lazy<OkHttpClient> bootstrap$delegate;
    /**
     * Keyed by "name|url"; entries are never removed.
     */
    private final ConcurrentHashMap<String, Dns> dohCache;

    public NetworkConfig() {
        bootstrap$delegate = LazyKt.lazy(OkHttpClient::new);
        dohCache = new ConcurrentHashMap<>();
    }

    /** Resolver for the selected DNS provider; system DNS when none or no usable URL is set. */
    public final Dns getDnsResolver() {
        // Ordinal 0 keeps system DNS, and ordinal 4 uses the profile's custom DoH URL. Any other
        // ordinal uses the provider's own DoH URL, with bootstrap IPs chosen through
        // DnsProviderMapping.
        int ordinal = profile.getDnsProvider().ordinal();
        Dns resolver = Dns.SYSTEM;
        if (ordinal != 0) {
            List bootstrapIps = Collections.emptyList();
            if (ordinal != 4) {
                DnsProvider provider = profile.getDnsProvider();
                String dohUrl = provider.getDohUrl();
                // A provider without a DoH URL falls through to system DNS.
                if (dohUrl != null) {
                    String name = provider.name();
                    switch (DnsProviderMapping.$EnumSwitchMapping$0[provider.ordinal()]) {
                        case 3:
                            bootstrapIps = Arrays.asList("1.1.1.1", "1.0.0.1");
                            break;
                        case 4:
                            bootstrapIps = Arrays.asList("8.8.8.8", "8.8.4.4");
                            break;
                        case 5:
                            bootstrapIps = Arrays.asList("9.9.9.9", "149.112.112.112");
                            break;
                        default:
                            break;
                    }
                    resolver = buildDohResolver(name, dohUrl, bootstrapIps);
                }
            } else {
                String customUrl = profile.getCustomDohUrl();
                if (customUrl != null) {
                    // A blank custom URL counts as unset. The custom resolver always receives an
                    // empty bootstrap list.
                    if (StringsKt.isBlank(customUrl)) {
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
        ProxyConfig proxyConfig = profile.getProxy();
        // Status DISABLED means no proxy at all.
        boolean enabled = proxyConfig.getStatus() != PageStatus.DISABLED;
        Object fallback = null;
        if (!enabled) {
            return null;
        }
        PageStatus networkType = proxyConfig.getStatus();
        PageStatus relay = PageStatus.RELAY;
        // A relay proxy is offered only while relayRunning is true; otherwise callers connect
        // directly.
        if (networkType == relay && !relayRunning) {
            return null;
        }
        PageStatus socks5 = PageStatus.SOCKS;
        PageStatus currentType = proxyConfig.getStatus();
        // SOCKS and RELAY both produce a SOCKS proxy, and any other enabled status gives HTTP. For
        // example, RELAY with the relay running and port 1080 gives a SOCKS proxy to host:1080.
        Proxy.Type type = currentType != socks5 && currentType != relay ? Proxy.Type.HTTP : Proxy.Type.SOCKS;
        Object proxy;
        // This InetSocketAddress constructor tries to resolve the host name immediately; an
        // unresolvable name stays unresolved instead of throwing. An out-of-range port or a null
        // host throws, and the method then returns null.
        try {
            proxy = new Proxy(type, new InetSocketAddress(proxyConfig.getHost(), proxyConfig.getPort()));
        } catch (Throwable e) {
            proxy = fallback;
        }
        return (Proxy) proxy;
    }

    /** Builds (and caches) a DNS-over-HTTPS resolver, falling back to system DNS on any failure. */
    public final Dns buildDohResolver(String name, String dohUrl, List bootstrapIps) {
        String cacheKey = name + "|" + dohUrl;
        Dns cached = dohCache.get(cacheKey);
        if (cached != null) {
            return cached;
        }
        ArrayList bootstrapAddresses = null;
        // The backend setting points the provider at this machine, which its own name reaches, so the
        // provider's fixed bootstrap addresses are left out there.
        String target = BackendOverride.INSTANCE.url(dohUrl);
        if (!target.equals(dohUrl)) {
            bootstrapIps = Collections.emptyList();
        }
        // An unparsable target returns system DNS without caching, so the parse is tried again on
        // every call.
        HttpUrl url = HttpUrl.parse(target);
        Dns systemDns = Dns.SYSTEM;
        Object resolver = systemDns;
        if (url == null) {
            return systemDns;
        }
        Object built;
        try {
            OkHttpClient bootstrapClient = bootstrap$delegate.getValue();
            ArrayList addresses = new ArrayList<>();
            // Each IP literal is parsed with InetAddress.getByName, which needs no lookup for
            // literals. Any entry that fails is skipped.
            for (String ip : (List<String>) bootstrapIps) {
                Object byName;
                try {
                    byName = InetAddress.getByName(ip);
                } catch (Throwable e) {
                    byName = null;
                }
                InetAddress address = (InetAddress) byName;
                if (address != null) {
                    addresses.add(address);
                }
            }
            // bootstrapDnsHosts is set only when at least one address parsed; an empty list leaves
            // the builder's default.
            if (!addresses.isEmpty()) {
                bootstrapAddresses = addresses;
            }
            if (bootstrapClient == null) {
                throw new NullPointerException("client not set");
            }
            DnsOverHttps.Builder dohBuilder = new DnsOverHttps.Builder().client(bootstrapClient).url(url);
            if (bootstrapAddresses != null) {
                dohBuilder.bootstrapDnsHosts(bootstrapAddresses);
            }
            built = dohBuilder.build();
        } catch (Throwable e) {
            built = null;
        }
        if (built != null) {
            resolver = built;
        } else {
            Log.w("NetworkConfig", "DoH build failed for " + name + "; using system DNS");
        }
        Dns result = (Dns) resolver;
        // Caches whichever resolver was chosen, so a failed build is not tried again for the same
        // name and URL.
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
    public final OkHttpClient applySettings(OkHttpClient client) {
        // newBuilder copies the given client's settings and leaves the input client unchanged.
        OkHttpClient.Builder builder = client.newBuilder();
        // A call timeout of 0 removes the overall limit per call, while the connect, read and
        // write timeouts come from the source client.
        builder.callTimeout(0L, TimeUnit.SECONDS);
        // A fresh pool (up to 5 idle connections kept for 5 minutes) and a new dispatcher keep
        // this client's connections and queued calls apart from the source client.
        builder.connectionPool(new ConnectionPool(5, 5L, TimeUnit.MINUTES));
        builder.dispatcher(new Dispatcher());
        // When media is excluded, the derived client bypasses the proxy only if one is enabled;
        // otherwise it keeps the source client's proxy setting.
        if (profile.getExcludeMediaFromProxy() && profile.getProxy().getStatus() != PageStatus.DISABLED) {
            builder.proxy(Proxy.NO_PROXY);
        }
        return builder.build();
    }

    public final void setRelayRunning(boolean relayRunning) {
        this.relayRunning = relayRunning;
    }

    public final void setProfile(NetworkProfile profile) {
        this.profile = profile;
        ProxyConfig proxyConfig = profile.getProxy();
        // Only a SOCKS status with a non-blank username installs credentials, and a null password
        // is passed as an empty string.
        if (proxyConfig.getStatus() == PageStatus.SOCKS) {
            String username = proxyConfig.getUsername();
            if (username != null && !StringsKt.isBlank(username)) {
                String password = proxyConfig.getPassword();
                String passwordOrEmpty = password == null ? "" : password;
                // Replaces the JVM-wide default authenticator. Switching later to a profile
                // without credentials leaves this one installed.
                Authenticator.setDefault(new ProxyAuthenticator(username, passwordOrEmpty));
            }
        }
    }
}
