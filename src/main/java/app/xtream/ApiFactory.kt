package app.xtream

import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Constructs [XtreamApi] instances bound to per-call base URLs.
 *
 * The factory does not hold a base URL - callers supply one at [createApi] time.
 */
class ApiFactory(
    private val client: OkHttpClient,
    private val json: Json,
) {
    fun createApi(serverBaseUrl: String): XtreamApi {
        val normalizedBase = serverBaseUrl.trim().let { raw ->
            val withScheme = when {
                raw.startsWith("http://", ignoreCase = true) ||
                    raw.startsWith("https://", ignoreCase = true) -> raw
                else -> "http://$raw"
            }
            // A missing scheme defaults to http; Retrofit requires the base URL to end in "/".
            if (withScheme.endsWith("/")) withScheme else "$withScheme/"
        }
        // Each call builds a new Retrofit instance sharing the same client and Json configuration.
        return Retrofit.Builder()
            .baseUrl(normalizedBase)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(XtreamApi::class.java)
    }

    /** Empties the shared client's HTTP response cache, if it has one. */
    fun clearHttpCache() {
        client.cache?.evictAll()
    }
}
