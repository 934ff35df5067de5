package app.catchup

/** State of the programme list requested for one catch-up channel. */
sealed interface ProgrammeUiState

/** No programme list has been requested yet. */
data object Idle : ProgrammeUiState
