/*
 * A Java coroutine block: each invoke builds an M3uUrlCheck from the captured URL and resolver and
 * returns what its suspending check returns, a PlaylistValidity or the suspension marker.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Block of HostResolver.fetchHosts: the M3U URL check. */
final class ValidateUrlLambda implements Function2<CoroutineScope, Continuation<? super PlaylistValidity>, Object> {
    private final String url;
    private final HostResolver resolver;

    /**
     * The continuation argument is not kept.
     */
    ValidateUrlLambda(String url, HostResolver resolver, Continuation<?> unused) {
        this.url = url;
        this.resolver = resolver;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super PlaylistValidity> continuation) {
        return new M3uUrlCheck(url, resolver).check(continuation);
    }
}
