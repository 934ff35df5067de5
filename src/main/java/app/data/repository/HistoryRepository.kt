package app.data.repository

/** The EPG store as the importer sees it; [com.telvivik.player.data.repository.EpgRefreshRepository] implements it. */
interface HistoryRepository {
    /** Downloads the playlist's guide from [source] and stores its programmes. */
    suspend fun refreshEpg(playlistId: Long, source: String)

    /** The programme of [iptvChannelId] airing at [currentTimeSeconds], or null. */
    suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String): app.data.model.ChannelInfo?
}
