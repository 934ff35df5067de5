package alerts.reminder

data class EpisodeItem(val episode: Episode) : EpisodeSelection {

    /**
     * The "e:" prefix keeps episode keys from colliding with reminder keys.
     */
    override val key: String get() = "e:${episode.seriesId}:${episode.number}"

    override fun toString(): String = "Episode(episode=$episode)"
}
