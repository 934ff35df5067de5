/*
 * Holds eleven composable lambdas, built once when the class is first initialised and shared by
 * every later reader. Each pairs a fixed key with a content object from Panes, ComposableEntries
 * or PreviewComposables and passes false as its third argument. Two of them, selected and checked,
 * wrap PreviewComposables variants 0 and 1, whose bodies emit nothing.
 */
package app.ui2;

import composable.ComposableLambda;

/**
 * Abstract with only static members, so it can't be instantiated directly.
 */
public abstract class ComposableCache2 {
    public static final ComposableLambda title;
    public static final ComposableLambda subtitle;
    public static final ComposableLambda body;
    public static final ComposableLambda caption;
    public static final ComposableLambda footer;
    public static final ComposableLambda label;
    public static final ComposableLambda hint;
    public static final ComposableLambda error;
    public static final ComposableLambda icon;
    public static final ComposableLambda selected;
    public static final ComposableLambda checked;

    static {
        // Reading Panes.catchupPane here makes Panes initialise first if it has not yet done so.
        Panes catchupPane = Panes.catchupPane;
        title = new ComposableLambda(840061852, catchupPane, false);
        ComposableEntries subtitleEntry = ComposableEntries.subtitleEntry;
        subtitle = new ComposableLambda(-368392096, subtitleEntry, false);
        ComposableEntries bodyEntry = ComposableEntries.bodyEntry;
        body = new ComposableLambda(2145818317, bodyEntry, false);
        ComposableEntries captionEntry = ComposableEntries.captionEntry;
        caption = new ComposableLambda(-570248748, captionEntry, false);
        ComposableEntries footerEntry = ComposableEntries.footerEntry;
        footer = new ComposableLambda(-643833326, footerEntry, false);
        Panes favoritesPane = Panes.favoritesPane;
        label = new ComposableLambda(61537837, favoritesPane, false);
        ComposableEntries hintEntry = ComposableEntries.hintEntry;
        hint = new ComposableLambda(-1364582180, hintEntry, false);
        ComposableEntries errorEntry = ComposableEntries.errorEntry;
        error = new ComposableLambda(-978719778, errorEntry, false);
        Panes liveSearchPane = Panes.liveSearchPane;
        icon = new ComposableLambda(-733630878, liveSearchPane, false);
        PreviewComposables defaultContent = PreviewComposables.defaultContent;
        selected = new ComposableLambda(-1008375482, defaultContent, false);
        PreviewComposables altContent = PreviewComposables.altContent;
        checked = new ComposableLambda(1082985852, altContent, false);
    }
}
