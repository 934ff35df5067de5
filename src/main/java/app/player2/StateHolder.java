/*
 * Volatile holder for the current PlayRequest, readable across threads.
 */
package app.player2;

public final class StateHolder {
    public volatile PlayRequest current;
}
