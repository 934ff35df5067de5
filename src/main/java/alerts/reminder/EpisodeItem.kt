/*
 * Selects a new episode; its key combines episode key and newest episode.
 */
package alerts.reminder

data class EpisodeItem(val episode: NewEpisode) : EpisodeSelection {

    override val key: String get() = "e:${episode.key}:${episode.newestEpisode}"

    override fun toString(): String = "Episode(episode=$episode)"
}
