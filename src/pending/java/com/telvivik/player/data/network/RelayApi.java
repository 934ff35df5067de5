package com.telvivik.player.data.network;

import kotlin.coroutines.Continuation;

/**
 * Suspending call that sends the request body and returns the relay config.
 */
public interface RelayApi {
    @d5.o_2("api/app/relay/config")
    Object fetchRelayConfig(@d5.a_2 RelayConfigRequest body, Continuation<? super RelayConfigResponse> continuation);
}
