package app.profile.ui

/**
 * The profile editor's PIN step with no PIN dialog open: its callers set it when a PIN is removed
 * or a PIN edit is dropped.
 */
data object IdleState
