/*
 * Defines one sealed type for every screen to open, so a when over it can list all cases without
 * an else branch.
 */
package app.navigation

/**
 * A screen to open: a tab or a route. The view model resolves saved screens and deep links to one
 * (as an [AppRoute]), and the shells turn it into a tab change or a navigation. The routes that
 * carry an id ([LivePlayer], [MovieDetail], [SeriesDetail], [VodPlayer], [Recording]) are declared
 * as a [ProbeResponse].
 */
sealed interface NavigationEvent

/**
 * Only an alias, so the compiler treats it as NavigationEvent itself, and any event matches it.
 */
typealias ProbeResponse = NavigationEvent

/**
 * Another alias of the same type, not a subset.
 */
typealias AppRoute = NavigationEvent

/** Live channels. */
data object LiveTab : NavigationEvent

/** The VOD library opened on its search ("search" in the saved screen). */
data object VodTab : NavigationEvent

data object MoviesTab : NavigationEvent

data object SeriesTab : NavigationEvent

data object RecordingListRoute : NavigationEvent

data object MultiviewRoute : NavigationEvent
