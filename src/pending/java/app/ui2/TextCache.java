/*
 * Holds eight composable lambdas, created once at class initialisation and shared by all readers.
 * Seven wrap ComposableEntries content and middle wraps Panes.searchHintPane; each gets its own
 * fixed key and false as its third argument.
 */
package app.ui2;

import composable.ComposableLambda;

/**
 * Abstract with only static fields, so callers use those fields and never instantiate it directly.
 */
public abstract class TextCache {
    public static final ComposableLambda start;
    public static final ComposableLambda middle;
    public static final ComposableLambda end;
    public static final ComposableLambda top;
    public static final ComposableLambda bottom;
    public static final ComposableLambda leading;
    public static final ComposableLambda trailing;
    public static final ComposableLambda center;

    static {
        ComposableEntries startEntry = ComposableEntries.startEntry;
        start = new ComposableLambda(-1290506753, startEntry, false);
        Panes searchHintPane = Panes.searchHintPane;
        middle = new ComposableLambda(-250172818, searchHintPane, false);
        ComposableEntries endEntry = ComposableEntries.endEntry;
        end = new ComposableLambda(1534886497, endEntry, false);
        ComposableEntries topEntry = ComposableEntries.topEntry;
        top = new ComposableLambda(972640142, topEntry, false);
        ComposableEntries bottomEntry = ComposableEntries.bottomEntry;
        bottom = new ComposableLambda(-1422881415, bottomEntry, false);
        ComposableEntries leadingEntry = ComposableEntries.leadingEntry;
        leading = new ComposableLambda(-142397733, leadingEntry, false);
        ComposableEntries trailingEntry = ComposableEntries.trailingEntry;
        trailing = new ComposableLambda(-452879072, trailingEntry, false);
        ComposableEntries centerEntry = ComposableEntries.centerEntry;
        center = new ComposableLambda(1705629911, centerEntry, false);
    }
}
