/*
 * Touches the entry at the index and returns null; an index outside the channel list throws
 * IndexOutOfBoundsException.
 */
package app.series

class IndexChecker(private val channelList: List<Any?>) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        channelList[it]
        return null
    }
}
