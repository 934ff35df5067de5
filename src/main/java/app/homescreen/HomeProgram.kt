package app.homescreen

/**
 * A home-screen program; WatchNextSync maps each to a WatchNextProgram.
 * Zero duration/position = no progress values are published.
 */
data class HomeProgram(
  val key: String, // stable identity across republishes
  val title: String,
  val description: String?,
  val posterUri: String?,
  val deepLink: String,
  val type: Int,
  val posterAspect: Int,
  val durationMs: Long = 0L, // 0 = no duration
  val positionMs: Long = 0L, // 0 = no progress
  val lastEngagedMs: Long = 0L // 0 = use the current time when published
) {
  /** Signature for change detection (last-engaged time excluded). */
  fun fingerprint(): String =
    "$title|$description|$posterUri|$deepLink|$type|$posterAspect|$durationMs|$positionMs"
}
