/*
 * One Function1 class that serves three separate callbacks, chosen by the kind each constructor
 * sets. Kinds 0 and 2 receive a LazyListScope and add one item per list element, each with a key
 * lambda, a type lambda and a ComposableLambda that draws the element; kind 2 also adds a
 * "see-all" item when its callback is present. Kind 1 receives a String and launches an
 * ApplyProfileChange coroutine with the stored CatchupConfig as the launch target. The Object
 * fields hold different types for each kind, so each branch casts them back to what its
 * constructor stored.
 */
package app.guide;

import java.util.List;

import A4.CatchupConfig;
import A4.IdentityMapper;

import app.data.model.ActionConfig;

import com.telvivik.player.data.profile.ProfileRole;

import app.state2.ActionBlock;

import h0.ItemKeyLambda;

import I3.ItemTypeLambda;
import I3.ListItemLambda;
import I3.ScreenContentLambda;

import j4.Function0;
import j4.Function1;

import K3.ChannelItemContent;

import O.CatchupState;
import O.MutableState;

import app.mapping.ComposeNodeApplier;

import app.ui.hide.KeyFunction;

import s.ScrollState;

import v4.CoroutineLauncher;

import app.profile.ui.ApplyProfileChange;
import app.profile.ui.ProfileHolder;

import W.ComposableLambda;

import W3.Unit;

import y.LazyListScope;

import z.ListKeyLambda;

import app.series.RowTypeLambda;
import app.series.SeriesViewModel3;

public final class ScreenContent implements Function1 {
    public final Object action;
    public final Object callback;
    public final Object extra;
    public final MutableState focus;
    public final Object items;
    /**
     * The constructors set only 0, 1 or 2; kind 2 is served by the default branch.
     */
    public final int kind;
    public final Object name;
    public final Object repository;
    public final Object state;

    /**
     * Kind 1: items holds the CatchupConfig used for the launch, state the ProfileHolder,
     * repository the ActionConfig, name the ProfileRole, action the callback, callback a string,
     * and focus and extra two mutable states.
     */
    public ScreenContent(CatchupConfig catchupConfig, ProfileHolder profileHolder, ActionConfig actionConfig, ProfileRole profileRole, Function0 function0, String str, MutableState mutableState, MutableState mutableState2) {
        this.kind = 1;
        this.items = catchupConfig;
        this.state = profileHolder;
        this.repository = actionConfig;
        this.name = profileRole;
        this.action = function0;
        this.callback = str;
        this.focus = mutableState;
        this.extra = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                LazyListScope lazyListScope = (LazyListScope) obj;
                IdentityMapper identityMapper = new IdentityMapper(23);
                List list = (List) this.items;
                // The item count, the key lambda and the type lambda all read this same list, so
                // keys and types line up with positions 0 to size minus one.
                int size = list.size();
                ItemKeyLambda itemKeyLambda = new ItemKeyLambda(identityMapper, list, 12);
                ItemTypeLambda itemTypeLambda = new ItemTypeLambda(21, list);
                // Field names do not match roles here: action and callback carry mutable states
                // and name carries a second catchup state, as the kind 0 constructor stored them.
                MutableState mutableState = this.focus;
                MutableState mutableState2 = (MutableState) this.action;
                MutableState mutableState3 = (MutableState) this.callback;
                ScrollState scrollState = (ScrollState) this.state;
                CatchupState catchupState = (CatchupState) this.repository;
                CatchupState catchupState2 = (CatchupState) this.name;
                MutableState mutableState4 = (MutableState) this.extra;
                ChannelItemContent channelItemContent = new ChannelItemContent(list, scrollState, catchupState, mutableState, catchupState2, mutableState4, mutableState2, mutableState3);
                // The content of each element is wrapped in a ComposableLambda that hands off to
                // ChannelItemContent, which gets the whole list and the shared states.
                lazyListScope.items(size, itemKeyLambda, itemTypeLambda, new ComposableLambda(-1091073711, channelItemContent, true));
                return Unit.INSTANCE;
            }
            case 1: {
                String str = (String) obj;
                ProfileHolder profileHolder = (ProfileHolder) this.state;
                MutableState mutableState = this.focus;
                MutableState mutableState2 = (MutableState) this.extra;
                ActionConfig actionConfig = (ActionConfig) this.repository;
                ProfileRole profileRole = (ProfileRole) this.name;
                Function0 function0 = (Function0) this.action;
                String str2 = (String) this.callback;
                // The string passed to invoke goes in beside the stored callback string, so the
                // same instance can apply a different value on each call.
                ApplyProfileChange applyProfileChange = new ApplyProfileChange(profileHolder, actionConfig, profileRole, str, function0, str2, mutableState, mutableState2, null);
                // invoke returns Unit right after the launch, before the profile change has
                // finished.
                CoroutineLauncher.launch((CatchupConfig) this.items, null, 0, applyProfileChange, 3);
                return Unit.INSTANCE;
            }
            default: {
                LazyListScope lazyListScope2 = (LazyListScope) obj;
                KeyFunction keyFunction = new KeyFunction(25);
                List list = (List) this.items;
                int size = list.size();
                ListKeyLambda listKeyLambda = new ListKeyLambda(keyFunction, list, 9);
                RowTypeLambda rowTypeLambda = new RowTypeLambda(0, list);
                SeriesViewModel3 seriesViewModel3 = (SeriesViewModel3) this.repository;
                Function1 function1 = (Function1) this.callback;
                MutableState mutableState = this.focus;
                String str = (String) this.name;
                ActionBlock actionBlock = (ActionBlock) this.extra;
                ActionBlock actionBlock2 = (ActionBlock) this.action;
                // extra is passed before action when the item content is built.
                ListItemLambda listItemLambda = new ListItemLambda(list, seriesViewModel3, str, actionBlock, actionBlock2, function1, mutableState);
                lazyListScope2.items(size, listKeyLambda, rowTypeLambda, new ComposableLambda(-1091073711, listItemLambda, true));
                // In kind 2 the state field holds an optional callback; when it is null, no
                // trailing item is added.
                Function0 function02 = (Function0) this.state;
                if (function02 != null) {
                    ScreenContentLambda screenContentLambda = new ScreenContentLambda(6, function02);
                    // The fixed key "see-all" gives the trailing item a stable identity after the
                    // element items.
                    ComposeNodeApplier.item(lazyListScope2, "see-all", new ComposableLambda(738657562, screenContentLambda, true), 2);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 2: state holds the optional see-all callback, repository the series view model, name a
     * string, extra and action two action blocks, callback a Function1, and focus a mutable state.
     */
    public ScreenContent(List list, Function0 function0, SeriesViewModel3 seriesViewModel3, String str, ActionBlock actionBlock, ActionBlock actionBlock2, Function1 function1, MutableState mutableState) {
        this.kind = 2;
        this.items = list;
        this.state = function0;
        this.repository = seriesViewModel3;
        this.name = str;
        this.extra = actionBlock;
        this.action = actionBlock2;
        this.callback = function1;
        this.focus = mutableState;
    }

    /**
     * Kind 0: state holds the ScrollState, repository and name the two catchup states, and focus,
     * extra, action and callback four mutable states.
     */
    public ScreenContent(List list, ScrollState scrollState, CatchupState catchupState, MutableState mutableState, CatchupState catchupState2, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 0;
        this.items = list;
        this.state = scrollState;
        this.repository = catchupState;
        this.focus = mutableState;
        this.name = catchupState2;
        this.extra = mutableState2;
        this.action = mutableState3;
        this.callback = mutableState4;
    }
}
