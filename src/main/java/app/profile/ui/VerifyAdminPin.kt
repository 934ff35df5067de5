package app.profile.ui

/**
 * The profile editor's result when kids mode is turned off while an admin PIN is set
 * (ProfileToggleAction): the admin PIN is asked for, and [onVerified] turns kids mode off.
 * Written from its caller: it only builds it with that action.
 */
class VerifyAdminPin(val onVerified: () -> Unit) : SourceConfig
