/*
 * Declares a Retrofit suspend call that posts a HeartbeatDto and returns only the HTTP response,
 * with no body to parse.
 */
package com.telvivik.player.data.telemetry;

import kotlin.Unit;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface HeartbeatApi {
    @POST("api/app/heartbeat")
    Object heartbeat(@Body HeartbeatDto body, Continuation<? super Response<Unit>> $completion);
}
