package com.telvivik.player.data.settings

/**
 * Airing-program totals for one playlist: total programs and how many channels had
 * a match.
 */
class PlaylistCountsLoader(private val repo: SettingsRepository2, private val playlistId: Long) {
    /**
     * The two counts are separate queries, so they may not reflect the same moment if programs
     * change between them.
     */
    suspend operator fun invoke(): EpgStats = EpgStats(
        repo.epgDao.countPrograms(playlistId),
        repo.epgDao.countDistinctChannels(playlistId)
    )
}
