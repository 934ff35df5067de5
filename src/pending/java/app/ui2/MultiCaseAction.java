/*
 * Packs many small click handlers into one no-argument action whose branch is picked by variant, 0
 * through 8 plus a default. The three fields are untyped and each branch casts them to the types
 * it needs, so a variant must be paired with arguments of matching types, or the cast fails only
 * when the action runs. The four constructors take their parameters in different orders, and two
 * of them fix the variant at 5 or 6.
 */
package app.ui2;

import android.content.Context;
import app.announcement.ResolvedBroadcastChannel;
import app.data.model.Category;
import app.data.model.Channel;
import app.data.model.ChannelInfo;
import app.data.model.Episode;
import com.telvivik.player.data.hide.HideRule;
import announcement.actions.AnnouncementSeenUpdater;
import announcement.actions.AnnouncementViewModel;
import app.details.DetailViewModel;
import app.guide.GuideRow;
import app.ui.hide.HideRulesViewModel;
import app.ui.hide.RuleMode;
import app.channels2.CategoryHistory;
import app.channels2.ChannelListViewModel;
import app.series.DownloadSeriesCoroutine;
import app.series.SeriesViewModel;

import java.util.List;

public final class MultiCaseAction implements j4.a_2 {
    public final int variant;
    public final Object source;
    public final Object extra;
    public final Object target;

    /**
     * Here the variant comes first and target second; the constructor further down takes source,
     * target, extra and then the variant.
     */
    public MultiCaseAction(int variant, O.Y_2 target, Object source, Object extra) {
        this.variant = variant;
        this.source = source;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            // Branch 0 expects target and extra to be O.Y_2 values: the channel goes into target
            // before extra is set to FALSE.
            case 0:
                ((O.Y_2) this.target).setValue((Channel) this.source);
                ((O.Y_2) this.extra).setValue(Boolean.FALSE);
                return W3.B_2.a;
            case 1:
                {
                    // Branch 1 reads extra as a Context, source as a SeriesViewModel and target as
                    // an Episode, and passes a new DownloadSeriesCoroutine to v4.y_2.w.
                    KeyEventHandler handler = new KeyEventHandler(0, (Context) this.extra);
                    SeriesViewModel seriesVm = (SeriesViewModel) this.source;
                    Episode episode = (Episode) this.target;
                    v4.y_2.w(androidx.lifecycle.Q_2.i(seriesVm), null, 0, new DownloadSeriesCoroutine(handler, seriesVm, episode, null), 3);
                    return W3.B_2.a;
                }
            case 2:
                {
                    ((AnnouncementViewModel) this.source).playCurrent();
                    ResolvedBroadcastChannel item = (ResolvedBroadcastChannel) this.extra;
                    Long playlistId = item.matchedPlaylistId;
                    ((j4.e_2) this.target).h(playlistId, item.matchedChannelId);
                    return W3.B_2.a;
                }
            case 3:
                {
                    AnnouncementViewModel vm = (AnnouncementViewModel) this.source;
                    ResolvedBroadcastChannel item = (ResolvedBroadcastChannel) this.extra;
                    Long playlistId = item.matchedPlaylistId;
                    // AnnouncementSeenUpdater is built and passed on only when both ids are
                    // non-null, but the message is set in every case.
                    if (playlistId != null) {
                        long plId = playlistId;
                        String channelId = item.matchedChannelId;
                        if (channelId != null) {
                            v4.y_2.w(androidx.lifecycle.Q_2.i(vm), null, 0, new AnnouncementSeenUpdater(vm, plId, channelId, null), 3);
                        }
                    }
                    ((O.Y_2) this.target).setValue("Added to favorites");
                    return W3.B_2.a;
                }
            case 4:
                {
                    ChannelInfo channelInfo = (ChannelInfo) this.source;
                    // A null ChannelInfo leaves target unchanged; otherwise target gets a W3.h_2
                    // of the row's channel and the info.
                    if (channelInfo != null) {
                        Channel channel = ((GuideRow) this.extra).channel;
                        W3.h_2 pair = new W3.h_2(channel, channelInfo);
                        ((O.Y_2) this.target).setValue(pair);
                    }
                    return W3.B_2.a;
                }
            case 5:
                {
                    O.P0_2 recentState = (O.Y_2) this.target;
                    List list = (List) recentState.getValue();
                    // indexOf gives -1 when the channel is absent, and that -1 goes to open
                    // unchanged; the list and the index come from two separate reads of the state.
                    int index = ((List) recentState.getValue()).indexOf((Channel) this.source);
                    ((ChannelListViewModel) this.extra).carouselState.open(index, list);
                    return W3.B_2.a;
                }
            case 6:
                {
                    String key = ((DetailViewModel) this.target).buildLookupKey((Channel) this.source);
                    // Nothing is invoked when buildLookupKey returns null.
                    if (key != null) {
                        ((j4.c_2) this.extra).invoke(key);
                    }
                    return W3.B_2.a;
                }
            case 7:
                {
                    f0.n_2 selection = (f0.n_2) this.extra;
                    ((j4.e_2) this.source).h((HideRule) this.target, selection);
                    return W3.B_2.a;
                }
            case 8:
                {
                    RuleMode mode = (RuleMode) this.extra;
                    ((HideRulesViewModel) this.source).apply((String) this.target, mode);
                    return W3.B_2.a;
                }
            default:
                {
                    Category category = (Category) this.target;
                    String name = category.name;
                    ((CategoryHistory) this.source).add(name);
                    ((j4.c_2) this.extra).invoke(category.id);
                    return W3.B_2.a;
                }
        }
    }

    public MultiCaseAction(Object source, Object target, Object extra, int variant) {
        this.variant = variant;
        this.source = source;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Always builds branch 6.
     */
    public MultiCaseAction(DetailViewModel target, Channel source, j4.c_2 extra) {
        this.variant = 6;
        this.target = target;
        this.source = source;
        this.extra = extra;
    }

    /**
     * Always builds branch 5; extra comes first in this parameter list.
     */
    public MultiCaseAction(ChannelListViewModel extra, Channel source, O.Y_2 target) {
        this.variant = 5;
        this.extra = extra;
        this.source = source;
        this.target = target;
    }
}
