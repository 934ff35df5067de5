/*
 * Adapts a per-item key function to the index-based key lambda; a null key throws
 * NullPointerException, and an index outside items throws as well.
 */
package app.lazy

/**
 * The key a lazy list or grid gives the item at an index: [selector] applied to that element of
 * [items]. [kind] only tells the call sites apart; every kind reads the key the same way.
 */
class ItemKeyLambda(val selector: (Any?) -> Any?, val items: List<*>, val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}
