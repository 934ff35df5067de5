package app.ui.hide

/**
 * Reads the element of [items] at the given index and returns null.
 * Every [kind] behaves the same way.
 */
internal class ListIndexLambda(val kind: Int, val items: List<*>) :
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Indexing still throws IndexOutOfBoundsException for an index outside the list, even
        // though the value is discarded.
        items[index]
        return null
    }
}
