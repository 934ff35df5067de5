package com.telvivik.player.data.servers;

import s4.StringParser;
import s4.StringUtils;

/**
 * Normalizar la URL base (trim + `http://` + sin `/` final).
 */
public final class UrlNormalizer {
    public static String normalizeUrl(String url) {
        String trimmed = StringUtils.trim(url).toString();

        // Blank input comes back as an empty string, without an added protocol.
        if (trimmed.length() == 0) {
            return trimmed;
        }

        boolean hasProtocol = StringParser.startsWith(
            trimmed,
            "http://",
            true
        ) || StringParser.startsWith(
            trimmed,
            "https://",
            true
        );

        String withProtocol = hasProtocol ? trimmed : "http://" + trimmed;

        return StringUtils.trimEnd(withProtocol, '/');
    }
}
