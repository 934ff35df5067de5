/*
 * Display source that resolves to the localized name of its language tag.
 */
package app.device

data class Language(val tag: String) : ActiveProfileSource
