/*
 * Bundles an integer scope, a string key and an integer from.
 */
package app.ui.hide

data class Follow(
    val scope: Int,
    val key: String,
    val from: Int
)
