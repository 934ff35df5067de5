/*
 * Pairs a kind and a name with a count that may be null.
 */
package app.ui.hide

data class HiddenCategory(val kind: String, val name: String, val count: Int?)
