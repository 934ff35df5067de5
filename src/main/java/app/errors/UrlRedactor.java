/*
 * Masks credentials in URLs before they are logged: redact hides query credentials and stream-path
 * segments, while hostOf extracts a host with empty-string fallbacks.
 */
package app.errors;

import android.net.Uri;

public abstract class UrlRedactor {
    public static final kotlin.text.Regex credentialPattern = new kotlin.text.Regex("(?i)(username|password|token|pass|user)=[^&\\s]+");
    public static final kotlin.text.Regex pathPattern = new kotlin.text.Regex("(?i)/(live|movie|series|timeshift)/[^/\\s]+/[^/\\s]+/");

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
            host = new kotlin.Result.Failure(threw);
        }
        // a failed parse yields an empty host
        return (String) (!(host instanceof kotlin.Result.Failure) ? host : o);
    }

    public static String redact(String url) {
        if (url != null && !url.isBlank()) {
            // Case-insensitive, and the group keeps the parameter name, e.g. ?user=abc&pass=xyz
            // becomes ?user=***&pass=***.
            String str = credentialPattern.replace(url, "$1=***");
            return pathPattern.replace(str, "/$1/***/***/");
        }
        return "";
    }
}
