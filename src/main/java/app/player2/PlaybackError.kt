package app.player2

import app.errors.ErrorInfo
import app.ui.layout.formatStringOrEmpty

/** A playback failure, carrying both a user-facing description and our internal details. */
data class PlaybackError(
    val code: String,
    val message: String,
    val retriable: Boolean,
    val httpCode: Int? = null,
    val userError: ErrorInfo? = null,
    val detail: String? = null,
) {
    /** The user error's description when there is one, else [message]. */
    val userMessage: String?
        get() = if (userError != null) userError.message else message

    /**
     * What to show a non-technical viewer:
     * the formatted HTTP status when there is one, else the formatted short [code]
     * (with [detail] appended), or null when the code is blank.
     */
    val describe: String?
        get() = when {
            // An HTTP status wins over the code, so a failed request shows its status even when a
            // code is also set.
            httpCode != null ->
                formatStringOrEmpty(arrayOf<Any?>(httpCode), 2131689764).ifEmpty { "Error code: $httpCode" }

            code.isNotBlank() -> {
                // Strips only a leading "ERROR_CODE_", so "ERROR_CODE_IO" shows as "IO"; other
                // codes pass through whole.
                val shortCode = code.removePrefix("ERROR_CODE_")
                val codeOnly = shortCode + (if (detail == null) "" else " · $detail")
                // The fallback text is used when the formatted resource comes back empty.
                formatStringOrEmpty(arrayOf<Any?>(codeOnly), 2131690465).ifEmpty { "Error: $codeOnly" }
            }

            else -> null
        }
}
