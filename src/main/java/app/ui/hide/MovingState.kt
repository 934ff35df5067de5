package app.ui.hide

/** The category being moved: its key, the order when the move started, and where it is now. */
internal data class Moving(
    val scope: MoveScope,
    val key: String,
    val start: List<String>,
    val index: Int,
    val committed: Boolean
) {
    /** [start] with [key] taken out and put back at [index], kept within the list. */
    fun reorderedKeys(): ArrayList<String> {
        // Every occurrence of key is removed, so duplicates in start collapse to one.
        val others = ArrayList<String>()
        for (k in start) {
            if (k != key) others.add(k)
        }
        val result = ArrayList(others)
        // Index is clamped, e.g. start [a,b,c], key b, index 9 gives [a,c,b].
        result.add(index.coerceIn(0, result.size), key)
        return result
    }
}
