package app.player.ui3

import y4.i_2

/** Forwards the entry stored under [key] of each emitted map to [source]. */
class KeyLookupFlow<T>(
    private val source: i_2<T?>,
    private val key: String,
    private val kind: Int
) : i_2<Map<String?, T?>> {
    override suspend fun m(value: Map<String?, T?>) {
        // A missing key and a key mapped to null both forward null; kind is never read here.
        val v = value[key]
        source.m(v)
    }
}
