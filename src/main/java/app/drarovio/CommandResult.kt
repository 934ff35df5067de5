/*
 * The names go to the phone as text, so renaming a constant changes the replies.
 */
package app.drarovio

/** Result of a remote command, sent back to the phone as its name. */
enum class CommandResult {
    OK,
    NOT_ON_SCREEN,
    NO_SEARCH,
}
