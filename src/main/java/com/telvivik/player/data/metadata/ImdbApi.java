/*
 * Retrofit interface for a title metadata service: suspend calls search titles by text and fetch
 * one title's details, images or credits by id, with limit capping how many items come back.
 */
package com.telvivik.player.data.metadata;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ImdbApi {
   /**
    * Companion points at the object that builds the base URL these relative paths resolve against.
    */
   MetadataEndpoints Companion = MetadataEndpoints.INSTANCE;

   @GET("search/titles")
   Object searchTitles(@Query("query") String query, @Query("limit") int limit, Continuation<? super ImdbSearchResponse> continuation);

   @GET("titles/{id}/images")
   Object getImages(@Path("id") String id, @Query("limit") int limit, Continuation<? super ImdbImagesResponse> continuation);

   @GET("titles/{id}/credits")
   Object getCredits(@Path("id") String id, @Query("limit") int limit, Continuation<? super ImdbCreditsResponse> continuation);

   @GET("titles/{id}")
   Object getTitle(@Path("id") String id, Continuation<? super ImdbTitle> continuation);
}
