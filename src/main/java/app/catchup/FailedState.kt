/*
 * Programme load state for a channel key whose fetch threw an error.
 */
package app.catchup

data class Failed(val channelKey: String) : ProgrammeUiState
