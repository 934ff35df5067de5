/*
 * Pairs an optional cached series snapshot with newly found episode references.
 */
package alerts.reminder

internal data class DiffResult(
    val snapshot: CachedSeries?,
    val newOnes: List<EpisodeRef>,
) {

    override fun toString(): String = "Result(snapshot=$snapshot, newOnes=$newOnes)"
}
