/*
 * ProbeResponse variant that identifies a series by its uid string.
 */
package app.navigation

data class SeriesDetail(val uid: String) : ProbeResponse
