/*
 * Outcomes a remote key dispatch reports; KeyDispatchCallable returns only OK and NOT_ON_SCREEN.
 */
package app.drarovio;

public enum KeyDispatchResult {
    OK,
    NOT_ON_SCREEN,
    NO_SEARCH,
}
