/*
 * Fields a phone submits for an Xtream login or playlist URL.
 */
package app.pairing

internal data class QrSubmission(
    val kind: String,
    val name: String,
    val server: String,
    val username: String,
    val password: String,
    val epgUrl: String
)
