/*
 * Common type for alert entries, which AlertStore deduplicates and removes by key.
 */
package alerts.reminder

sealed interface EpisodeSelection {

    val key: String
}
