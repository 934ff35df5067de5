package app.ui.layout

import util.AppContextHolder

/** This string resource, or "" while no application context is set. */
fun Int.getStringOrEmpty(): String =
    AppContextHolder.applicationContext?.getString(this) ?: ""

/** The string resource [resId] formatted with [args], or "" while no application context is set. */
fun formatStringOrEmpty(args: Array<out Any?>, resId: Int): String =
    AppContextHolder.applicationContext?.getString(resId, *args) ?: ""
