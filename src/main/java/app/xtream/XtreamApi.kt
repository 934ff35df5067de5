package app.xtream

import com.telvivik.player.data.remote.xtream.XtreamAuthResponse
import com.telvivik.player.data.remote.xtream.XtreamCategory
import kotlinx.serialization.json.JsonElement
import retrofit2.http.GET
import retrofit2.http.Query

/** The Xtream Codes panel's `player_api.php`, as far as the app calls it through Retrofit. */
interface XtreamApi {
    @GET("player_api.php")
    suspend fun authenticate(
        @Query("username") username: String,
        @Query("password") password: String,
    ): XtreamAuthResponse

    @GET("player_api.php")
    suspend fun fetchLiveCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
    ): List<XtreamCategory>

    @GET("player_api.php")
    suspend fun fetchVodCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
    ): List<XtreamCategory>

    @GET("player_api.php")
    suspend fun fetchSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
    ): List<XtreamCategory>

    @GET("player_api.php")
    suspend fun getVodInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("vod_id") vodId: String,
        @Query("action") action: String,
    ): JsonElement

    @GET("player_api.php")
    suspend fun getSeriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("series_id") seriesId: String,
        @Query("action") action: String,
    ): JsonElement
}
