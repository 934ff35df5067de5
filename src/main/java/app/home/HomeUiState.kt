package app.home

/** État affiché par l'écran d'accueil. */
data class HomeUiState(
    val wallpaperUrl: String? = null,            // photo de fond — null = fond en dégradé
    val updatingKinds: Set<String> = emptySet(), // "LIVE"/"VOD"/"SERIES" en cours de mise à jour
    val channelCount: String = "",
    val movieCount: String = "",
    val seriesCount: String = "",
    val activePlaylists: Int = 0,
    val lastUpdate: String = "",
    val clock: String = "",
    val ampm: String = "",
    val city: String = "",
    val humidity: String = "",
    val temp: String = "",
    val refreshing: Boolean = false,
)

/** The state with the kinds being updated and whether its counts are still the stored ones (ContentCountPoller). */
internal fun HomeUiState.copyWithUpdating(activatedId: String?, targetId: Set<String>, isUpdating: Boolean): HomeUiState =
    copy(updatingKinds = targetId, refreshing = isUpdating)
