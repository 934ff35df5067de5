package app.player.ui3

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the entry stored under [key] of each emitted map to [source]. */
class KeyLookupFlow<T>(
    private val source: FlowCollector<T?>,
    private val key: String,
    private val kind: Int
) : FlowCollector<Map<String?, T?>> {
    override suspend fun emit(value: Map<String?, T?>) {
        // A missing key and a key mapped to null both forward null; kind is never read here.
        val v = value[key]
        source.emit(v)
    }
}
