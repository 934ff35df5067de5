package app.ui.hide

// A tag, how many items carry it, and whether it is hidden.
data class TagChip(val code: String, val count: Int, val hidden: Boolean)
