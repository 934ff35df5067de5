package app.profile.ui

/**
 * The profile editor's result when kids mode is turned on while no admin PIN is set
 * (ProfileToggleAction). Written from its caller: it only sets it.
 */
data object AdminPinRequired
