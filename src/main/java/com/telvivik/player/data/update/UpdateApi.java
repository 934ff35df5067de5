/*
 * Declares the updater's three Retrofit suspend POST calls. check returns a parsed
 * UpdateCheckResponse, while dismiss and sendEvent return only the HTTP response.
 */
package com.telvivik.player.data.update;

import kotlin.Unit;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import app.update.UpdateCheckRequest;
import app.update.UpdateCheckResponse;
import app.update.UpdateEventDto;

public interface UpdateApi {
    /**
     * Sends the same request type that check uses.
     */
    @POST("api/app/update/dismiss")
    Object dismiss(@Body UpdateCheckRequest request, Continuation<? super Response<Unit>> $completion);

    @POST("api/app/update/event")
    Object sendEvent(@Body UpdateEventDto body, Continuation<? super Response<Unit>> $completion);

    @POST("api/app/update/check")
    Object check(@Body UpdateCheckRequest request, Continuation<? super UpdateCheckResponse> $completion);
}
