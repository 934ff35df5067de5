/*
 * ProbeResponse variant that carries only a recording id string.
 */
package app.navigation

data class Recording(val id: String) : ProbeResponse
