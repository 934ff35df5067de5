/*
 * Configures one navigation argument per instance, with the choice made only by kind. Kind 5 gives
 * a Long defaulting to 0L. Kinds 9, 10 and 11 give nullable strings defaulting to null, so a route
 * may omit them. Any other kind gives a plain string with no default, which the route must supply.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * The argument builders of the TV graph; [kind] picks the argument. Ids and titles are strings
 * (the screens read them as strings), the profile PIN is a number that defaults to 0 (no PIN),
 * and the hide screen's query arguments may be left out.
 */
class ArgumentSpec(private val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        when (kind) {
            5 -> {
                builder.type = NavType.LongType
                builder.defaultValue = 0L
            }
            // The default of null is valid only because nullable is set first.
            9, 10, 11 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }
            else -> builder.type = NavType.StringType
        }
    }
}
