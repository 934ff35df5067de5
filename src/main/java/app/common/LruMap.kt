/*
 * A LinkedHashMap with a size cap: each insertion calls removeEldestEntry, which decides from the
 * size check alone.
 */
package app.common

/** A LinkedHashMap that drops its eldest entry once it holds more than [maxSize] entries. */
class LruMap<K, V>(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean, private val maxSize: Int) :
    LinkedHashMap<K, V>(initialCapacity, loadFactor, accessOrder) {
    /**
     * With maxSize 2 and accessOrder true, putting a third key evicts the entry that was read
     * least recently.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
