package app.errors;

import R3.G_2;

import android.net.Uri;

public abstract class UrlRedactor {
    /**
     * The match is case-insensitive and runs up to the next ampersand or whitespace, so only the
     * value after each key is replaced.
     */
    public static final s4.k_2 credentialPattern = new s4.k_2("(?i)(username|password|token|pass|user)=[^&\\s]+");
    /**
     * Covers the two path segments after live, movie, series or timeshift, which come right before
     * the stream name.
     */
    public static final s4.k_2 pathPattern = new s4.k_2("(?i)/(live|movie|series|timeshift)/[^/\\s]+/[^/\\s]+/");

    /**
     * Never returns null: a null input, a URL with no host or a parse failure all give an empty
     * string.
     */
    public static String hostOf(String key) {
        Object o = "";
        String url = key == null ? "" : key;
        Object host;
        try {
            host = Uri.parse(url).getHost();
            if (host == null) {
                host = "";
            }
        } catch (Throwable threw) {
            host = new W3.j_2(threw);
        }
        // a failed parse yields an empty host
        return (String) (!(host instanceof W3.j_2) ? host : o);
    }

    public static String redact(String url) {
        // Null and blank input give an empty string; credentials are masked first and path
        // segments second.
        if (url != null && !s4.m_2.V0(url)) {
            G_2 credentialMask = new G_2(4);
            String str = credentialPattern.f(credentialMask, url);
            G_2 pathMask = new G_2(5);
            return pathPattern.f(pathMask, str);
        }
        return "";
    }
}
