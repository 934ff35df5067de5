package alerts.reminder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The newest episode a check saw for a followed series. */
@Serializable
@SerialName("com.telvivik.player.feature.alerts.EpisodeWatch")
data class CachedSeries(
    val episodeId: String,
    val season: Int,
    val number: Int,
    val addedSec: Long? = null,
)

/** A new episode of a followed series, kept (and notified once) until it is opened. */
@Serializable
@SerialName("com.telvivik.player.feature.alerts.NewEpisode")
data class NewEpisode(
    val key: String,
    val title: String,
    val newestSeason: Int,
    val newestEpisode: Int,
    val episodeId: String,
    val lastPlayedSeason: Int? = null,
    val lastPlayedEpisode: Int? = null,
    val firstSeenAtDurationMs: Long = 0,
    val newestEpisodeAddedSec: Long? = null,
)

/** One profile's new-episode state, stored as JSON by [WatchProgressStore]. */
@Serializable
@SerialName("com.telvivik.player.feature.alerts.SeriesSnapshot")
data class RecordingRef(
    val newEpisodeByKey: Map<String, CachedSeries> = emptyMap(),
    val lastPlayedOrOpenedByKey: Map<String, NewEpisode> = emptyMap(),
    val lastSyncAtDurationMs: Long = 0,
)
