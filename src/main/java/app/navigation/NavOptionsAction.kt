/*
 * Applies the same options whatever the kind. popUpTo(0) with inclusive pops every entry,
 * including the graph's start, and launchSingleTop keeps the target from being stacked twice.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * The navigation options the actions pass (kinds 27 and 28): the whole back stack is cleared, so
 * the target becomes its only entry, and a second copy on top is avoided.
 */
class NavOptionsAction(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0) { inclusive = true }
        builder.launchSingleTop = true
    }
}
