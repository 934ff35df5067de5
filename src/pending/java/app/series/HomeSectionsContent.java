/*
 * Builds the rows of a lazy column from Compose state captured at construction. Each fixed section
 * is added under its own key only when its state holds content, in a set order: chips, new
 * episodes, continue, latest and favorites. After them, the sections list is emitted as one item
 * per entry. The state values are read inside invoke, so the rows follow the current state each
 * time the column content is built.
 */
package app.series;

public final class HomeSectionsContent implements functions.Function1 {
    public final SeriesViewModel3 viewModel;
    public final functions.Function1 onItemClick;
    public final functions.Function2 sectionContent;
    public final String latestTitle;
    public final app.state2.SectionStyle latestStyle;
    public final app.state2.SectionStyle latestContent;
    public final runtime.MutableState chipsState;
    public final runtime.MutableState selectedState;
    public final runtime.MutableState newEpisodesState;
    public final runtime.MutableState continueEnabled;
    public final runtime.MutableState continueState;
    public final runtime.MutableState latestState;
    public final runtime.MutableState favoritesState;
    public final runtime.MutableState sectionsState;

    public HomeSectionsContent(runtime.MutableState chipsState, SeriesViewModel3 viewModel, runtime.MutableState selectedState, runtime.MutableState newEpisodesState, functions.Function1 onItemClick, runtime.MutableState continueEnabled, runtime.MutableState continueState, runtime.MutableState latestState, String latestTitle, app.state2.SectionStyle latestStyle, app.state2.SectionStyle latestContent, runtime.MutableState favoritesState, runtime.MutableState sectionsState, functions.Function2 sectionContent) {
        this.chipsState = chipsState;
        this.viewModel = viewModel;
        this.selectedState = selectedState;
        this.newEpisodesState = newEpisodesState;
        this.onItemClick = onItemClick;
        this.continueEnabled = continueEnabled;
        this.continueState = continueState;
        this.latestState = latestState;
        this.latestTitle = latestTitle;
        this.latestStyle = latestStyle;
        this.latestContent = latestContent;
        this.favoritesState = favoritesState;
        this.sectionsState = sectionsState;
        this.sectionContent = sectionContent;
    }

    @Override
    public final Object invoke(Object obj) {
        lazy.LazyListScope LazyColumn = (lazy.LazyListScope) obj;
        cards.ItemListCard card = ComposeSections.defaultCard;
        // The chips row is added only when there are two or more chips; with one or none, the
        // column starts with the next section.
        if (((java.util.List) this.chipsState.getValue()).size() > 1) {
            app.player.ui.ScreenContent screenContent = new app.player.ui.ScreenContent(17, this.chipsState, this.viewModel, this.selectedState);
            // Fixed sections use string keys such as "__chips__" and "new-episodes", and lazy list
            // keys must not repeat among the items of one column.
            app.mapping.ComposeNodeApplier.addSection(LazyColumn, "__chips__", new composable.ComposableLambda(628711692, screenContent, true), 2);
        }
        // New episodes and continue share EpisodeSection and are told apart by the last argument:
        // 0 for new episodes, 1 for continue.
        if (!((java.util.List) this.newEpisodesState.getValue()).isEmpty()) {
            app.series.EpisodeSection newEpisodesSection = new app.series.EpisodeSection(this.viewModel, this.onItemClick, this.newEpisodesState, 0);
            app.mapping.ComposeNodeApplier.addSection(LazyColumn, "new-episodes", new composable.ComposableLambda(101751669, newEpisodesSection, true), 2);
        }
        // The continue row needs both the continueEnabled flag and a non-empty list; when the flag
        // is false, the list is not read.
        if (((Boolean) this.continueEnabled.getValue()).booleanValue() && !((java.util.List) this.continueState.getValue()).isEmpty()) {
            app.series.EpisodeSection continueSection = new app.series.EpisodeSection(this.viewModel, this.onItemClick, this.continueState, 1);
            app.mapping.ComposeNodeApplier.addSection(LazyColumn, "continue", new composable.ComposableLambda(-1934844012, continueSection, true), 2);
        }
        java.util.List list = (java.util.List) this.latestState.getValue();
        // latestState may hold null, which skips the row just as an empty list does. The other
        // list states are read without a null check.
        if (list != null && !list.isEmpty()) {
            app.playlist.editor.ChannelEditScreens channelEditScreens = new app.playlist.editor.ChannelEditScreens(this.viewModel, this.latestTitle, this.latestStyle, this.onItemClick, this.latestContent, this.latestState);
            app.mapping.ComposeNodeApplier.addSection(LazyColumn, "latest", new composable.ComposableLambda(323527603, channelEditScreens, true), 2);
        }
        // Favorites reuse the latest section's title and style.
        if (!((java.util.List) this.favoritesState.getValue()).isEmpty()) {
            app.ui2.ScreenContent4 screenContent4 = new app.ui2.ScreenContent4(this.viewModel, this.latestTitle, this.latestStyle, this.onItemClick, this.favoritesState);
            app.mapping.ComposeNodeApplier.addSection(LazyColumn, "favorites", new composable.ComposableLambda(-1713068078, screenContent4, true), 2);
        }
        java.util.List list2 = (java.util.List) this.sectionsState.getValue();
        app.ui.hide.FlowMapper flowMapper = new app.ui.hide.FlowMapper(26);
        int size = list2.size();
        // LazyListScope.items takes a count, a key function, a content-type function and the item
        // content. Here size fixes the count, ActiveSession and SectionKeys fill the two function
        // roles, and ItemListContent renders the entry at each index using the section content
        // lambda.
        lazylayout.ActiveSession itemKeys = new lazylayout.ActiveSession(flowMapper, list2, 10);
        SectionKeys sectionKeys = new SectionKeys(1, list2);
        app.ui2.ItemListContent itemListContent = new app.ui2.ItemListContent(list2, this.viewModel, this.latestTitle, this.latestStyle, this.onItemClick, this.sectionContent, 3);
        LazyColumn.items(size, itemKeys, sectionKeys, new composable.ComposableLambda(-1091073711, itemListContent, true));
        return util.Unit.INSTANCE;
    }
}
