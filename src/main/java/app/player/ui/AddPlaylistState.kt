/*
 * Gives the add-playlist screens one sealed type: data objects plus ErrorState, so a when over
 * them can be exhaustive.
 */
package app.player.ui

/** The add-playlist state: idle, importing, added, or failed ([ErrorState]). */
sealed interface AddPlaylistState

/**
 * An alias only; both names mean the same type.
 */
typealias PlaylistUiState = AddPlaylistState

data object IdleState : AddPlaylistState

data object LoadingState : AddPlaylistState

data object SuccessState : AddPlaylistState
