package com.telvivik.player.data.servers;

import app.player2.PlaybackError;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * Errores de reproducción que merece la pena REINTENTAR: HTTP 403, 404 y 5xx,
 * o, sin código HTTP, fallos de red/contenedor.
 */
public final class RetryableErrors {

    /**
     * When httpCode is present it decides alone; the error code string is checked only when
     * httpCode is null.
     */
    public static boolean isRetryable(PlaybackError error) {
        Integer httpCode = error.getHttpCode();
        if (httpCode != null) {
            // Both 500 and 599 count as retryable; 429 and other 4xx codes do not.
            return httpCode == 403 || httpCode == 404 || new IntRange(500, 599).contains(httpCode);
        }
        String code = error.getCode();
        // Substring matches, so any code that contains one of these names is retryable.
        return StringsKt.contains(code, "IO_NETWORK", false) || StringsKt.contains(code, "IO_BAD_HTTP_STATUS", false)
                || StringsKt.contains(code, "IO_UNSPECIFIED", false) || StringsKt.contains(code, "IO_INVALID_HTTP_CONTENT_TYPE", false)
                || StringsKt.contains(code, "PARSING_CONTAINER", false);
    }
}
