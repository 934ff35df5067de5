/*
 * Pairs a category code with a flag for whether it denotes a country.
 */
package app.device

data class CategoryTag(val code: String, val isCountry: Boolean)
