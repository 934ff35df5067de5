package com.telvivik.player.data.ads;

import ads.AdConfig;
import ads.AdEventBatchDto;
import ads.AdRequestDto;
import ads.AdResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import retrofit2.Response;

import kotlin.Unit;

/**
 * fetchAdsConfig yields an AdConfig directly, while requestAd and postAdEvents wrap their outcome
 * in ApiResult; postAdEvents carries Unit on success.
 */
public interface AdsApi {

    /**
     * Fetch the remote ad configuration.
     */
    @GET(value = "api/app/ads/config")
    Object fetchAdsConfig(Continuation<? super AdConfig> $completion);

    /**
     * Request a single ad decision from the server.
     */
    @POST(value = "api/app/ads/request")
    Object requestAd(@Body AdRequestDto body, Continuation<? super Response<AdResponseDto>> $completion);

    /**
     * Send a batch of ad events.
     */
    @POST(value = "api/app/ads/events")
    Object postAdEvents(@Body AdEventBatchDto body, Continuation<? super Response<Unit>> $completion);
}
