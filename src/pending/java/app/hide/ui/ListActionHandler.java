/*
 * ListActionHandler stores four fields, and its single invoke method switches on kind to run one
 * of four bodies, casting source, extra and the argument to the types that body needs. Kind 0
 * builds three visibility filter entries for a category and hands each to a HideCategoryAction.
 * Kind 1 writes a query string and index into a MatchChannelContinuation and zeroes its offset.
 * Kind 2 registers an "__all__" entry and then per-channel entries, and any other kind clears
 * extra before assigning a channel through PlayerViewModel.
 */
package app.hide.ui;

import com.telvivik.player.R;
import com.telvivik.player.data.hide.VisibilityFilter;

import app.channels2.ChannelListItemLambda;
import entities.ChannelEntity;
import app.ui.hide.CategoryDetailUi;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.FlowMapper;
import app.ui2.ListMapper;
import lists.ContentLambda;
import app.data.filter.PlayerViewModel;
import app.ui2.ContentLambda3;

import java.util.Iterator;
import java.util.List;

// One class for several lambdas; kind picks the body that runs.
public final class ListActionHandler implements j4.c_2 {
    /**
     * Values 0, 1 and 2 pick those branches and anything else falls to default, so callers must
     * pair kind with matching source and extra types or the casts in invoke throw
     * ClassCastException.
     */
    public final int kind;
    public final Object source;
    /**
     * Means the hidden count in kind 0, the index in kind 1, an argument to the item lambdas in
     * kind 2, and the first argument to assignChannel otherwise.
     */
    public final int value;
    public final Object extra;

    public ListActionHandler(int value, int kind, Object source, Object extra) {
        this.kind = kind;
        this.source = source;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Always builds kind 1, with extra as the query string.
     */
    public ListActionHandler(MatchChannelContinuation source, String extra, int value) {
        this.kind = 1;
        this.source = source;
        this.extra = extra;
        this.value = value;
    }

    @Override
    public final Object invoke(Object object) {
        W3.B_2 unit = W3.B_2.a;
        int value = this.value;
        Object extra = this.extra;
        switch (this.kind) {
            case 0: {
                // One list item per filter: all, shown and hidden, with their counts.
                y.h_2 scope = (y.h_2) object;
                CategoryDetailUi category = (CategoryDetailUi) this.source;
                int total = category.total;
                // The shown count is clamped: total 10 and value 3 give 7 shown, but value 12
                // gives 0 rather than -2, while hidden still reports 12.
                W3.n_2[] entries = new W3.n_2[] {new W3.n_2(VisibilityFilter.ALL, R.string.hide_filter_all, total), new W3.n_2(VisibilityFilter.SHOWN, R.string.hide_filter_shown, Math.max(0, total - value)), new W3.n_2(VisibilityFilter.HIDDEN, R.string.hide_filter_hidden, value)};
                Iterator<W3.n_2> iterator = ((List<W3.n_2>) X3.m_2.p0(entries)).iterator();
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    ChannelHideViewModel viewModel = (ChannelHideViewModel) extra;
                    if (!hasNext) {
                        break;
                    }
                    W3.n_2 entry = iterator.next();
                    VisibilityFilter filter = (VisibilityFilter) entry.d;
                    int labelRes = ((Number) entry.e).intValue();
                    int count = ((Number) entry.f).intValue();
                    p2.c_2.p(scope, filter.name(), new W.b_2(321570887, new HideCategoryAction(labelRes, count, category, filter, viewModel), true), 2);
                }
                return unit;
            }
            // Sets query, then index, then resets offset to 0.0f on the same source object.
            case 1: {
                g0.c_2 state = (g0.c_2) object;
                ((MatchChannelContinuation) this.source).query.setValue(((String) extra));
                ((MatchChannelContinuation) this.source).index.i(value);
                ((MatchChannelContinuation) this.source).offset.i(0.0f);
                return unit;
            }
            case 2: {
                y.h_2 scope = (y.h_2) object;
                List channels = (List) this.source;
                Long selectedId = (Long) extra;
                ContentLambda3 allItem = new ContentLambda3(value, selectedId, 2);
                // The "__all__" entry is registered before the channel entries, with the same
                // value and selected id.
                p2.c_2.p(scope, "__all__", new W.b_2(1088103830, allItem, true), 2);
                ContentLambda key = new ContentLambda(new FlowMapper(4), channels, 4);
                ListMapper contentType = new ListMapper(5, channels);
                ChannelListItemLambda itemContent = new ChannelListItemLambda(channels, value, selectedId);
                scope.o0(channels.size(), key, contentType, new W.b_2(-1091073711, itemContent, true));
                return unit;
            }
            // The value held by extra is cleared to null before assignChannel runs.
            default: {
                ChannelEntity channel = (ChannelEntity) object;
                ((O.Y_2) extra).setValue(null);
                ((PlayerViewModel) this.source).assignChannel(value, channel);
                return unit;
            }
        }
    }
}
