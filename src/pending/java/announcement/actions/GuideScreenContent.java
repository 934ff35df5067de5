/*
 * Builds the lazy-list content for the channel guide. Given the list scope, it wraps all of its
 * captured state in a ChannelItemsContent. It then passes the scope, the number of channels and a
 * W.b_2 holding that content to p2.c_2.q, and returns W3.B_2.a.
 */
package announcement.actions;

import android.content.Context;

import app.announcement.ResolvedBroadcastChannel;

import java.util.List;

public final class GuideScreenContent implements j4.c_2 {
    public final List channels;
    public final Context context;
    public final List reminders;
    public final ResolvedBroadcastChannel repository;
    public final d4.b_2 pager;
    public final O.Y_2 focusState;
    public final O.Y_2 filterState;
    public final O.c0_2 tabState;
    public final boolean isPlaying;
    public final O.c0_2 screenState;

    public GuideScreenContent(List list, Context context, List list2, ResolvedBroadcastChannel resolvedBroadcastChannel, d4.b_2 entries, O.Y_2 mutableState, O.Y_2 mutableState2, O.c0_2 catchupState, boolean z5, O.c0_2 catchupState2) {
        this.channels = list;
        this.context = context;
        this.reminders = list2;
        this.repository = resolvedBroadcastChannel;
        this.pager = entries;
        this.focusState = mutableState;
        this.filterState = mutableState2;
        this.tabState = catchupState;
        this.isPlaying = z5;
        this.screenState = catchupState2;
    }

    @Override
    public final Object invoke(Object obj) {
        y.h_2 lazyListScope = (y.h_2) obj;
        List list = this.channels;
        // A new ChannelItemsContent is created on every invoke, carrying each captured field
        // unchanged.
        ChannelItemsContent channelItemsContent = new ChannelItemsContent(list, this.context, this.reminders, this.repository, this.pager, this.focusState, this.filterState, this.tabState, this.isPlaying, this.screenState);
        // The count passed here is read from channels on each call, so the size at the moment of
        // invoke is the one that counts.
        p2.c_2.q(lazyListScope, list.size(), null, new W.b_2(-1429919871, channelItemsContent, true), 6);
        return W3.B_2.a;
    }
}
