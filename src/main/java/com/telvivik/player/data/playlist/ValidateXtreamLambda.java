/*
 * A Java coroutine block: each invoke creates a fresh XtreamLoginCheck from the captured URL, user
 * name, password and resolver and returns its suspending check's result, a PlaylistValidity or the
 * suspension marker.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Block of HostResolver.fetchServersFor: the Xtream login check. */
final class ValidateXtreamLambda implements Function2<CoroutineScope, Continuation<? super PlaylistValidity>, Object> {
    private final String url;
    private final String username;
    private final HostResolver resolver;
    private final String password;

    ValidateXtreamLambda(String url, String username, HostResolver resolver, String password, Continuation<?> unused) {
        this.url = url;
        this.username = username;
        this.resolver = resolver;
        this.password = password;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super PlaylistValidity> continuation) {
        // The password moves ahead of the resolver here to match XtreamLoginCheck's parameter
        // order.
        return new XtreamLoginCheck(url, username, password, resolver).check(continuation);
    }
}
