package app.ui.layout

import util.AppContextHolder

/** This string resource, or "" while the application context is not set yet. */
fun Int.getStringOrEmpty(): String =
    runCatching { AppContextHolder.applicationContext.getString(this) }.getOrDefault("")

/** The string resource [resId] formatted with [args], or "" while the application context is not set yet. */
fun formatStringOrEmpty(args: Array<out Any?>, resId: Int): String =
    runCatching { AppContextHolder.applicationContext.getString(resId, *args) }.getOrDefault("")
