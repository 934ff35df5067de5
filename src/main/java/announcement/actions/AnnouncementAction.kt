/*
 * Pairs a numeric target code with an optional external URL; the companion defines the codes 1 to
 * 9, and toString prints the code's name instead of its number.
 */
package announcement.actions

data class AnnouncementAction(
    val target: Int,
    val externalUrl: String?
) {
    override fun toString(): String {
        // Any code outside 1 to 9, such as 0, prints as the text null rather than throwing.
        val targetName = when (target) {
            LICENSE -> "LICENSE"
            PLAYLISTS -> "PLAYLISTS"
            UPDATE -> "UPDATE"
            SUPPORT -> "SUPPORT"
            HOME -> "HOME"
            SETTINGS -> "SETTINGS"
            EVENT_DETAILS -> "EVENT_DETAILS"
            EXTERNAL_URL -> "EXTERNAL_URL"
            NONE -> "NONE"
            else -> "null"
        }
        return "AnnouncementAction(target=$targetName, externalUrl=$externalUrl)"
    }

    companion object {
        const val LICENSE: Int = 1
        const val PLAYLISTS: Int = 2
        const val UPDATE: Int = 3
        const val SUPPORT: Int = 4
        const val HOME: Int = 5
        const val SETTINGS: Int = 6
        const val EVENT_DETAILS: Int = 7
        const val EXTERNAL_URL: Int = 8
        const val NONE: Int = 9
    }
}
