/*
 * Fills a lazy list with the parts of a detail screen, adding each item only when its data calls
 * for it. invoke takes the LazyListScope and appends items in a fixed order: title header,
 * optional seek row, section content, optional channel header, placeholder or empty notice,
 * footers, headers, banners, overlays, and finally one row per section. The same title, actions,
 * onShare, state and onClick values are handed to most of the builders, so those rows share one
 * set of callbacks.
 */
package app.ui2;

import app.data.model.Channel;
import app.data.model.MovieMetadata;
import app.ui2.ListMapper;
import app.playlist.editor.ItemLambda;
import app.player.ui.ScreenContent;
import functions.Function1;
import functions.Function2;
import java.util.ArrayList;
import java.util.List;
import lambdas.ComposableLambda;
import lazyitems.LazyItems;
import lazylist.LazyListScope;
import util.Unit;

public final class PlaybackContent implements Function1 {

    public final ArrayList playlist;

    public final Channel chapter;

    public final List headers;

    public final List footers;

    public final List banners;

    public final List overlays;

    public final List sections;

    public final boolean showTitle;

    public final Function1 onClick;

    public final Long durationMs;

    public final Function1 onSeek;

    public final FilterState state;

    public final MovieMetadata settings;

    public final Function1 onBack;

    public final String title;

    public final Function1 onShare;

    public final DialogContent actions;

    public final Function2 modifier;


    public PlaybackContent(ArrayList playlist,
        Channel chapter, List headers,
        List footers, List banners,
        List overlays, List sections,
        boolean showTitle, Function1 onClick,
        Long durationMs, Function1 onSeek,
        FilterState state, MovieMetadata settings, Function1 onBack, String title,
        Function1 onShare, DialogContent actions, Function2 modifier) {
        this.playlist = playlist;
        this.chapter = chapter;
        this.headers = headers;
        this.footers = footers;
        this.banners = banners;
        this.overlays = overlays;
        this.sections = sections;
        this.showTitle = showTitle;
        this.onClick = onClick;
        this.durationMs = durationMs;
        this.onSeek = onSeek;
        this.state = state;
        this.settings = settings;
        this.onBack = onBack;
        this.title = title;
        this.onShare = onShare;
        this.actions = actions;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object scope) {
        LazyListScope content = (LazyListScope) scope;
        boolean showTitle = this.showTitle;
        Function1 onClick = this.onClick;
        // The title header is always the first item, built from onClick and showTitle.
        TitleHeader titleHeader = new TitleHeader(onClick, showTitle);
        LazyItems.item(content, null, new ComposableLambda(-1780085652, titleHeader, true), 3);
        ArrayList playlist = this.playlist;
        // The seek row needs more than one playlist entry; with a single entry or none it is left
        // out.
        if (playlist.size() > 1) {
            Long durationMs = this.durationMs;
            Function1 onSeek = this.onSeek;
            ScreenContent seekContent = new ScreenContent(durationMs, onSeek, playlist, 2);
            LazyItems.item(content, null, new ComposableLambda(-1527131279, seekContent, true), 3);
        }
        FilterState state = this.state;
        List sections = this.sections;
        ScreenContent sectionContent = new ScreenContent(state, onClick, sections, 3);
        LazyItems.item(content, null, new ComposableLambda(1868795157, sectionContent, true), 3);
        Channel chapter = this.chapter;
        String title = this.title;
        Function1 onShare = this.onShare;
        if (chapter != null) {
            MovieMetadata settings = this.settings;
            Function1 onBack = this.onBack;
            ChannelHeaderItem channelHeader = new ChannelHeaderItem(chapter, settings, showTitle, onBack, title, onShare);
            LazyItems.item(content, null, new ComposableLambda(1241969934, channelHeader, true), 3);
        }
        List headers = this.headers;
        // A null headers list yields only the shared placeholder here. The later checks skip both
        // the empty notice and the header list in that case.
        if (headers == null) {
            LazyItems.item(content, null, ComposableSingletons.placeholderItem, 3);
        }
        // For example, an empty headers list with chapter null adds this notice, while a non-null
        // chapter suppresses it.
        if (headers != null && headers.isEmpty() && chapter == null) {
            ScreenContent4 emptyContent = new ScreenContent4(showTitle, 0);
            LazyItems.item(content, null, new ComposableLambda(-514254343, emptyContent, true), 3);
        }
        List footers = this.footers;
        // footers, banners, overlays and sections are read with isEmpty or size without null
        // checks, so unlike headers they must be non-null.
        boolean empty = footers.isEmpty();
        DialogContent actions = this.actions;
        // A non-empty footer list adds two items: the shared footers header, followed by the list
        // itself built in mode 0.
        if (!empty) {
            LazyItems.item(content, null, ComposableSingletons.footersHeader, 3);
            ItemListContent footerList = new ItemListContent(footers, title, actions, onShare, 0);
            LazyItems.item(content, null, new ComposableLambda(936204353, footerList, true), 3);
        }
        if (headers != null && !headers.isEmpty()) {
            SectionListContent headerList = new SectionListContent(headers, title, actions, onShare, state, onClick, 0);
            LazyItems.item(content, null, new ComposableLambda(-1832386505, headerList, true), 3);
        }
        List banners = this.banners;
        if (!banners.isEmpty()) {
            SectionListContent bannerList = new SectionListContent(banners, title, actions, onShare, state, onClick, 1);
            LazyItems.item(content, null, new ComposableLambda(1803514710, bannerList, true), 3);
        }
        List overlays = this.overlays;
        if (!overlays.isEmpty()) {
            ItemListContent overlayList = new ItemListContent(overlays, title, actions, onShare, 1);
            LazyItems.item(content, null, new ComposableLambda(1144448629, overlayList, true), 3);
        }
        // Sections become individual lazy items, and their count is fixed by size at build time.
        // itemKey and itemType are the per-index functions passed as the second and third
        // arguments of items, both reading the same sections list, while SectionItemContent draws
        // each row.
        ListMapper keyMapper = new ListMapper(27);
        int size = sections.size();
        ItemLambda itemKey = new ItemLambda(keyMapper, sections, 10);
        ItemLambda itemType = new ItemLambda(11, sections);
        Function2 modifier = this.modifier;
        SectionItemContent itemContent = new SectionItemContent(sections, modifier, title, actions, onShare, state, onClick);
        content.items(size, itemKey, itemType, new ComposableLambda(-632812321, itemContent, true));
        return Unit.INSTANCE;
    }

}
