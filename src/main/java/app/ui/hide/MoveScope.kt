package app.ui.hide

/** What a [Moving] move reorders: pinned countries, or the categories of a kind. */
internal enum class MoveScope { PIN, CATEGORY }
