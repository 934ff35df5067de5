/*
 * Holds one mapped error for display, with its strings given as resource ids and an optional
 * ready-made text.
 */
package app.errors

import app.ui.layout.getStringOrEmpty

/**
 * A mapped error: its code, title/message/hint strings, the actions offered and whether a retry can
 * help. [text], when set, is shown instead of the message string (the TV home prefixes the
 * playlist name to a playlist's error).
 */
data class ErrorInfo @JvmOverloads constructor(
    @JvmField val code: Int,
    @JvmField val titleRes: Int,
    @JvmField val messageRes: Int,
    @JvmField val hintRes: Int,
    @JvmField val actions: List<ErrorAction>,
    @JvmField val count: Int,
    @JvmField val retriable: Boolean,
    @JvmField val text: String? = null,
) {
    /**
     * The title always comes from titleRes; text never replaces it.
     */
    fun label(): String = titleRes.getStringOrEmpty()

    /**
     * Recomputed on each read; a non-null text, even an empty one, wins over messageRes.
     */
    val message: String get() = text ?: messageRes.getStringOrEmpty()
}
