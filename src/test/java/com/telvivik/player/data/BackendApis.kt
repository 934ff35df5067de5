/*
 * Builds Retrofit API clients for tests against a MockWebServer, decoding with one shared Json
 * that other test helpers also pass to production code.
 */
package com.telvivik.player.data

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Builds a backend API the way the app's DI code does, against a mock server's /service/ base. */
object BackendApis {
    val json = Json { ignoreUnknownKeys = true }

    /**
     * Relative endpoint paths resolve under /service/, which is why tests expect recorded paths
     * such as /service/api/app/... on requests.
     */
    fun <T> create(server: MockWebServer, api: Class<T>): T = Retrofit.Builder()
        .baseUrl(server.url("/service/"))
        .client(OkHttpClient())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(api)
}
