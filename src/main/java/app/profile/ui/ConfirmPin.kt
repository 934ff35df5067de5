/*
 * Marker type that implements SourceConfig and carries one string, first.
 */
package app.profile.ui

data class ConfirmPin(val first: String) : SourceConfig
