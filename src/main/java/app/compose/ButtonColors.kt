/*
 * Picks avatar colour keys for new profiles from a fixed list of eight.
 */
package app.compose

/** Avatar keys a profile can take; a new profile gets the first one no other profile uses. */
object ButtonColors {
    val avatarColors: List<String> = listOf("gold", "teal", "coral", "violet", "sky", "lime", "rose", "slate")

    /**
     * When all eight keys are taken, "gold" is used again.
     */
    fun pickAvatar(used: List<String>): String = avatarColors.firstOrNull { it !in used } ?: avatarColors.first()
}
