/*
 * Retrofit suspending endpoint that loads the EPG configuration with a GET to api/app/epg-config.
 */
package com.telvivik.player.data.epg;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

public interface EpgConfigApi {

    @GET("api/app/epg-config")
    Object fetchConfig(Continuation<? super EpgConfigResponse> continuation);
}
