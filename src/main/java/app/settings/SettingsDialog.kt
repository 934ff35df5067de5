package app.settings

/**
 * The dialog the settings screen shows over its sections (picker, confirm, new-PIN steps); with
 * PinVerify, TextEntry and ProxyEditor it is one PlayerEventMarker, the type of the dialog state.
 */
sealed interface SettingsDialog : PlayerEventMarker
