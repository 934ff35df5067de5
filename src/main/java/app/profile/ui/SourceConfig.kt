package app.profile.ui

/**
 * A step of the profile editor's PIN dialogs (ConfirmPin, ConfirmParents), the type of the editor's
 * dialog-step state. Written from its callers: they only name the type.
 */
interface SourceConfig
