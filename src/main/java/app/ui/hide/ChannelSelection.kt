/*
 * Five rail sections; ordinal and entries follow the declaration order.
 */
package app.ui.hide

/** The sections of the hide editor's rail, in the order HideRuleList draws them (HideScreen.2.kt). */
enum class ChannelSelection {
    COUNTRIES,
    LIVE,
    MOVIES,
    SERIES,
    ALL,
}
