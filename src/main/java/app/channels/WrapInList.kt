package app.channels

/** A one-element list holding this value (used where a single name fits a list-taking call). */
fun <T> T.wrapInList(): List<T> = listOf(this)
