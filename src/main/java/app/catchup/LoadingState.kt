/*
 * Programme load state set while a channel key's fetch is pending.
 */
package app.catchup

data class Loading(val channelKey: String) : ProgrammeUiState
