/*
 * Lists the dialog choices; moving or inserting a constant shifts the ordinal of every constant
 * after it.
 */
package app.errors

/** What an error dialog offers; the handlers route on this order (ordinal 1-2 edit, 3 network, 4 help, 6 settings). */
enum class ErrorAction {
    TRY_AGAIN,
    EDIT_LOGIN,
    LOGOUT,
    OPEN_NETWORK_SETTINGS,
    CONTACT_PROVIDER,
    CHOOSE_ANOTHER_CHANNEL,
    OPEN_PLAYER_SETTINGS,
    CLOSE,
}
