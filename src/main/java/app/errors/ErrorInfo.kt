package app.errors

import app.ui.layout.getStringOrEmpty

/** A mapped error: its code, title/message/hint strings, the actions offered and whether a retry can help. */
data class ErrorInfo(
    @JvmField val code: Int,
    @JvmField val titleRes: Int,
    @JvmField val messageRes: Int,
    @JvmField val hintRes: Int,
    @JvmField val actions: List<ErrorAction>,
    @JvmField val count: Int,
    @JvmField val retriable: Boolean,
) {
    fun label(): String = titleRes.getStringOrEmpty()

    val message: String get() = messageRes.getStringOrEmpty()
}
