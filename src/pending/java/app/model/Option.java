/*
 * Abstract base for a named option: name and enabled are fixed at construction, lastUpdated starts
 * at -1, and toString returns the name.
 */
package app.model;

public abstract class Option {
    public final String name;
    public final boolean enabled;
    public long lastUpdated;
    public ChannelListState iterator;

    public Option(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
        this.lastUpdated = -1;
    }
    public abstract long getDuration();
    @Override
    public final String toString() {
        return name;
    }
}
