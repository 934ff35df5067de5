/*
 * Validates playlist URLs off the main thread: fetchHosts and fetchServersFor each run a lambda on
 * the IO dispatcher under withContext and return its PlaylistValidity, the second also passing a
 * username and password. The HTTP client, ApiFactory and error reporter are fixed at construction
 * and reached through static accessors. normalizeBaseUrl is a pure string step that reads no state
 * of the instance it receives.
 */
package com.telvivik.player.data.playlist;

import app.errors.ErrorReporter;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;
import app.xtream.ApiFactory;

public final class HostResolver {
    public static final int $stable = 8;
    final OkHttpClient okHttp;
    final ApiFactory xtreamFactory;
    final ErrorReporter errorLogger;

    public HostResolver(ApiFactory xtreamFactory, OkHttpClient okHttp, ErrorReporter errorLogger) {
        this.xtreamFactory = xtreamFactory;
        this.okHttp = okHttp;
        this.errorLogger = errorLogger;
    }

    public static final ErrorReporter getErrorLogger(HostResolver hostResolver) {
        return hostResolver.errorLogger;
    }

    public static final OkHttpClient getOkHttp(HostResolver hostResolver) {
        return hostResolver.okHttp;
    }

    public static final ApiFactory getXtreamFactory(HostResolver hostResolver) {
        return hostResolver.xtreamFactory;
    }

    /** Trims the URL, adds "http://" when it has no scheme and drops trailing slashes. */
    public static final String normalizeBaseUrl(HostResolver hostResolver, String url) {
        // Trimming comes first, so an all-whitespace input becomes empty and is returned as the
        // empty string with no scheme added.
        String normalized = StringsKt.trim(url).toString();
        if (normalized.length() != 0) {
            if (!StringsKt.startsWith(normalized, "http://", true) && !StringsKt.startsWith(normalized, "https://", true)) {
                normalized = "http://".concat(normalized);
            }
            normalized = StringsKt.trimEnd(normalized, '/');
        }
        return normalized;
    }

    public final Object fetchHosts(String url, Continuation<? super PlaylistValidity> continuation) {
        // withContext suspends the caller until ValidateUrlLambda finishes on the IO dispatcher
        // and returns the lambda's result unchanged.
        return BuildersKt.withContext(Dispatchers.getIO(), new ValidateUrlLambda(url, this, null), continuation);
    }

    public final Object fetchServersFor(String url, String username, String password, Continuation<? super PlaylistValidity> continuation) {
        // The lambda takes its arguments in the order url, username, this, password, which differs
        // from this method's order.
        return BuildersKt.withContext(Dispatchers.getIO(), new ValidateXtreamLambda(url, username, this, password, null), continuation);
    }
}
