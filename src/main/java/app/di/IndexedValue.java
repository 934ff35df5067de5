/*
 * Immutable pair of a SwitchingProvider and an int index, both fixed by the constructor.
 */
package app.di;

public final class IndexedValue {
    public final int index;
    public final SwitchingProvider value;

    public IndexedValue(SwitchingProvider value, int index) {
        this.index = index;
        this.value = value;
    }
}
