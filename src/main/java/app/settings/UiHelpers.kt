package app.settings

/**
 * The value NavigationActions codes 1 and 18 hand to their callback (`UiHelpers.INSTANCE`); no
 * first-commit line shows a member of it.
 */
object UiHelpers
