/*
 * Outcome of checking a submission; ok defaults to true with no error.
 */
package app.pairing

internal data class QrValidation(
    val ok: Boolean = true,
    val error: String? = null
)
