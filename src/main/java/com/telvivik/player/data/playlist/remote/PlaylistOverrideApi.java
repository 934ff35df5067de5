/*
 * Retrofit suspend endpoints: a GET fetches a PlaylistOverrideResponse for the deviceId query, and
 * a POST sends a PlaylistOverrideAck body and returns no value.
 */
package com.telvivik.player.data.playlist.remote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PlaylistOverrideApi {
    @POST("api/app/playlist-config/ack")
    Object ok(@Body PlaylistOverrideAck playlistOverrideAck, Continuation<? super Unit> continuation);

    @GET("api/app/playlist-config")
    Object playlistOverride(@Query("deviceId") String deviceId, Continuation<? super PlaylistOverrideResponse> continuation);
}
