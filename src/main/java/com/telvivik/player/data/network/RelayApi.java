/*
 * Retrofit interface that POSTs a RelayConfigRequest to api/app/relay/config and suspends until a
 * RelayConfigResponse arrives.
 */
package com.telvivik.player.data.network;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RelayApi {
    @POST("api/app/relay/config")
    Object fetchRelayConfig(@Body RelayConfigRequest body, Continuation<? super RelayConfigResponse> continuation);
}
