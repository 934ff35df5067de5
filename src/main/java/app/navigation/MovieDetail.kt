/*
 * ProbeResponse variant that identifies a movie by its uid string.
 */
package app.navigation

data class MovieDetail(val uid: String) : ProbeResponse
