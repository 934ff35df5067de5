/*
 * Interface with a single member, id, which returns a string identifier.
 */
package alerts.reminder;

public interface EpisodeSelection {

    String id();
}
