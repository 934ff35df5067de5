/*
 * Sets only launchSingleTop, the same for every kind. The entries below the target stay on the
 * back stack, unlike NavOptionsAction, which clears them.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * The options of the section jumps in the TV screens' side menus (NavigationAction kinds 12, 13,
 * 21 and 22 pass kinds 21, 22, 25 and 26): a section already on top is not stacked a second time.
 */
class NavigationTarget(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
