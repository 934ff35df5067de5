/*
 * A Retrofit POST call to api/app/crash that sends a CrashReportDto as the request body and
 * suspends until the call completes.
 */
package com.telvivik.player.data.crash;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CrashApi {
   @POST("api/app/crash")
   Object sendCrashReport(@Body CrashReportDto report, Continuation<? super Unit> $completion);
}
