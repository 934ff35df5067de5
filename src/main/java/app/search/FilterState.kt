/*
 * Holds the channel list's single category selection, which compares by value as a data class.
 */
package app.search

/** The category the channel list is narrowed to: null is every channel, [NONE] the channels in no category. */
data class FilterState(val selected: String?) {
    companion object {
        /** Key of the "none" row; its NUL first character keeps it apart from any category id. */
        const val NONE = "\u0000none"
    }
}
