/*
 * ProbeResponse variant that carries one live channel uid string.
 */
package app.navigation

data class LivePlayer(val channelUid: String) : ProbeResponse
