package app.homescreen

/**
 * The published home content: the home rows plus the watch-next list.
 */
data class HomeRows(val rows: Map<String, List<HomeProgram>>, val watchNext: List<HomeProgram>)
