/*
 * Retrofit interface with one suspending GET of api/app/official-hosts, resolved against the
 * client's base URL.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

public interface OfficialHostsApi {
    @GET("api/app/official-hosts")
    Object getOfficialHosts(Continuation<? super OfficialHostsResponse> continuation);
}
