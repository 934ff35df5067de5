/*
 * Holds one category entry: a nullable id, a name, a count and a favorites flag.
 */
package app.catchup

data class CuCat(val id: String?, val name: String, val count: Int, val favorites: Boolean)
