/*
 * A Retrofit GET call to api/app/configuration that sends platform and deviceId as query
 * parameters and suspends until an AppConfigDto arrives.
 */
package com.telvivik.player.data.config;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigApi {
   @GET("api/app/configuration")
   Object fetchConfiguration(@Query("platform") String platform, @Query("deviceId") String deviceId, Continuation<? super AppConfigDto> $completion);
}
