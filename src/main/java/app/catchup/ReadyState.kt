/*
 * Programme load state that holds the fetched programmes for a channel key.
 */
package app.catchup

data class Ready(
    val channelKey: String,
    val programmes: List<*>,
) : ProgrammeUiState
