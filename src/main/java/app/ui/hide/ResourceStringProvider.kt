package app.ui.hide

import android.content.res.Resources

/**
 * Formats a localized string: [kind] 0 and 1 turn a count into a plural,
 * any other kind formats a string argument.
 */
internal class ResourceStringProvider(
    val resources: Resources,
    val kind: Int,
) : Function1<Any?, String> {
    override fun invoke(p1: Any?): String {
        val resources = this.resources
        return when (kind) {
            0 -> {
                val count = p1 as Int
                // The count chooses the plural form and is also formatted into the text.
                resources.getQuantityString(2131623952, count, formatCount(count))
            }
            1 -> {
                val count = p1 as Int
                resources.getQuantityString(2131623953, count, formatCount(count))
            }
            else -> resources.getString(2131690161, p1 as String?)
        }
    }
}
