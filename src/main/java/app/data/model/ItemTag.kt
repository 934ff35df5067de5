package app.data.model

/** One recent search: when (epoch seconds), the query, and the title opened from it. */
data class ItemTag(val at: Long, val q: String, val opened: String?)
