/*
 * Retrofit declaration of three announcement endpoints. Each method ends with a Continuation
 * parameter, so Kotlin callers use it as a suspend call that returns the decoded response body.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AnnouncementApi {
    /**
     * The request object becomes the POST body through whatever converter the Retrofit instance is
     * built with.
     */
    @POST("api/app/announcements/check")
    Object checkAnnouncements(@Body AnnouncementCheckRequest announcementCheckRequest, Continuation<? super AnnouncementCheckResponse> continuation);

    @POST("api/app/announcements/acknowledge")
    Object acknowledgeAnnouncement(@Body AnnouncementAckRequest announcementAckRequest, Continuation<? super AnnouncementAckResponse> continuation);

    /**
     * The String argument is substituted for {eventId} in the relative URL.
     */
    @GET("api/app/events/{eventId}")
    Object fetchAnnouncementEvent(@Path("eventId") String str, Continuation<? super AnnouncementDto> continuation);
}
