/*
 * Holds one shared, stateless instance, reachable through the static field.
 */
package app.device;

public final class DefaultInstance {
    public static final DefaultInstance instance = new DefaultInstance();
}
