/*
 * ProbeResponse variant that carries one uid string for the VodPlayer case.
 */
package app.navigation

data class VodPlayer(val uid: String) : ProbeResponse
