package app.ui2;

import app.state2.ActionBlock;
import app.data.model.Channel;
import app.data.model.MovieMetadata;
import app.ui.icons.IconFactory;
import app.player.ui3.ContentSections2;
import app.player.ui3.VodDetailViewModel;
import functions.Function1;
import functions.Function2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import lazylist.ChannelListController;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

/**
 * One class serving two recompose targets; kind is fixed by the constructor used, and the shared
 * Object fields hold different types per kind.
 */
public final class PlayerOverlay implements Function2 {

    public final int kind;

    public final String title;

    public final List tabs;

    public final Object config;

    public final Object styles;

    public final List headers;

    public final List footers;

    public final List banners;

    public final List overlays;

    public final Object state;

    public final Long durationMs;

    public final Function1 onClick;

    public final Function2 onSeek;

    public final Object navigator;

    public final Function1 onBack;

    public final Object onTitle;

    public final Object onShare;

    public final int flags;

    public final int extraFlags;

    public PlayerOverlay(String title, List tabs,
        Channel config, MovieMetadata styles,
        List headers, List footers,
        List banners, List overlays,
        ArrayList state, Long durationMs,
        Function1 onClick, Function2 onSeek,
        FilterState navigator, Function1 onBack,
        Function1 onTitle, Function1 onShare,
        int flags, int extraFlags) {
        // Kind 0 stores a Channel in config, MovieMetadata in styles, an ArrayList in state and a
        // FilterState in navigator.
        this.kind = 0;
        this.title = title;
        this.tabs = tabs;
        this.config = config;
        this.styles = styles;
        this.headers = headers;
        this.footers = footers;
        this.banners = banners;
        this.overlays = overlays;
        this.state = state;
        this.durationMs = durationMs;
        this.onClick = onClick;
        this.onSeek = onSeek;
        this.navigator = navigator;
        this.onBack = onBack;
        this.onTitle = onTitle;
        this.onShare = onShare;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object c, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) c;
        switch (kind) {
            case 0:
                {
                    // Only the first flags word gets the low bit set; the second is passed through
                    // as is.
                    int composesync = ComposerKt.updateChangedFlags(this.flags | 1);
                    int extra = ComposerKt.updateChangedFlags(this.extraFlags);
                    ArrayList state = (ArrayList) this.state;
                    Function1 onTitle = (Function1) this.onTitle;
                    Function1 onShare = (Function1) this.onShare;
                    // The casts here only hold for objects built by the first constructor; a kind
                    // mismatch throws ClassCastException.
                    IconFactory.content(this.title, this.tabs, (Channel) this.config, (MovieMetadata) this.styles,
                            this.headers, this.footers, this.banners, this.overlays, state, this.durationMs,
                            this.onClick, this.onSeek, (FilterState) this.navigator, this.onBack, onTitle, onShare,
                            composer, composesync, extra);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int composesync = ComposerKt.updateChangedFlags(this.flags | 1);
                    int extra = ComposerKt.updateChangedFlags(this.extraFlags);
                    List tabs = this.tabs;
                    // Kind 1 reads state as a view model, config as a List, styles as a Map and
                    // the callbacks as action blocks, matching the second constructor.
                    VodDetailViewModel model = (VodDetailViewModel) this.state;
                    Function1 onBack = this.onBack;
                    Function2 onSeek = this.onSeek;
                    ContentSections2.showGroups(tabs, this.headers, this.footers, this.banners, this.overlays,
                            (List) this.config, this.durationMs, this.onClick, (Map) this.styles, model, this.title,
                            (ActionBlock) this.onTitle, (ActionBlock) this.onShare,
                            (ChannelListController) this.navigator, onBack, onSeek, composer, composesync, extra);
                    return Unit.INSTANCE;
                }
        }
    }

    public PlayerOverlay(List tabs, List headers,
        List footers, List banners, List overlays,
        List config, Long durationMs, Function1 onClick, Map styles, VodDetailViewModel state, String title,
        ActionBlock onTitle, ActionBlock onShare, ChannelListController navigator,
        Function1 onBack, Function2 onSeek, int flags, int extraFlags) {
        // The second constructor leaves no field unset; it assigns every field with kind 1 types.
        this.kind = 1;
        this.tabs = tabs;
        this.headers = headers;
        this.footers = footers;
        this.banners = banners;
        this.overlays = overlays;
        this.config = config;
        this.durationMs = durationMs;
        this.onClick = onClick;
        this.styles = styles;
        this.state = state;
        this.title = title;
        this.onTitle = onTitle;
        this.onShare = onShare;
        this.navigator = navigator;
        this.onBack = onBack;
        this.onSeek = onSeek;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
