package com.telvivik.player.data.crash;

import W3.B_2;

import d5.o_2;

/**
 * Retrofit-style service that posts one crash report as the request body.
 */
public interface CrashApi {
   @o_2("api/app/crash")
   Object sendCrashReport(@d5.a_2 CrashReportDto report, a4.d_2<? super B_2> $completion);
}
