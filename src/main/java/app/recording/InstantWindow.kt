/*
 * Plain value holding a title, an epoch-second stop time and a program id.
 */
package app.recording

data class InstantWindow(
    val title: String,
    val stopEpochSec: Long,
    val epgProgramId: String
)
