/*
 * A single click-handler class that holds six untyped slots and a stage number; invoke switches on
 * the stage to run one of eight actions. These are: opening an announcement link, stopping or
 * scheduling a recording, renaming a recording, starting catch-up, toggling a hidden item,
 * refreshing hidden channels, stepping back through channel-list screens, and loading a profile.
 * Which object sits in which slot depends on the stage, and each branch casts the slots to the
 * types it expects, so a runner built with a stage that does not match its arguments fails with
 * ClassCastException. Three constructors fix the stage (5, 6, 7) and two take it as a parameter.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.lifecycle.Q_2;
import announcement.actions.DeepLinkRouter;
import app.animation.AnimationKinds;
import app.announcement.Announcement;
import app.announcement.AnnouncementCenterItem;
import app.channels.ui.DialogStep;
import app.channels.ui.RecordingContent;
import app.channels.ui.RecordingViewModel;
import app.channels2.ChannelDetailsScreens;
import app.channels2.ChannelListViewModel;
import app.channels2.ListScreenType;
import app.channels2.ScheduleRecordingTask;
import app.channels2.StopRecordingCoroutine;
import app.data.model.Channel;
import app.data.model.ChannelInfo;
import app.data.model.Recording;
import app.guide.StatusTextMapper;
import app.guide.TvGuideViewModel;
import app.profile.ui.ProfileLoadAction;
import app.profile.ui.ProfileViewModel2;
import app.ui.hide.CategoryDetailUi;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.ChannelItemRow;
import app.ui.hide.ChannelSelection;
import app.ui.hide.HiddenRefreshCoroutine;
import app.ui.hide.HideListState;
import app.ui.hide.HideScreenKt;
import app.ui.hide.ItemKey;
import app.ui.hide.ResetStateAction;
import catchup.CatchupConfig;
import collections.ListHelper;
import com.telvivik.player.data.hide.VisibilityFilter;
import com.telvivik.player.data.metadata.MetadataMapper;
import functions.Function0;
import app.ui.hide.HideBanner;
import runtime.CatchupState;
import runtime.MutableState;
import runtime.StateHolder;
import scopes.CoroutineLauncher;
import util.Pair;
import util.Unit;

import java.util.List;
import java.util.Map;

public final class ActionRunner2 implements Function0 {
    /**
     * Stages 0 to 6 each have their own branch; 7, set by the profile constructor, and any other
     * value run the default profile-loading branch.
     */
    public final int stage;
    /**
     * The slots are typed Object because each stage stores different things in them; the
     * constructor used for a stage shows what each slot holds.
     */
    public final Object primary;
    public final Object state;
    public final Object subject;
    public final Object handler;
    public final Object auxiliary;
    public final Object extra;

    /**
     * Profile constructor, stage 7. primary is passed as the first argument of
     * CoroutineLauncher.launch, and state is the flag that the default branch checks.
     */
    public ActionRunner2(CatchupConfig primary, MutableState state, ProfileViewModel2 subject, Function0 handler, MutableState auxiliary, MutableState extra) {
        this.stage = 7;
        this.primary = primary;
        this.state = state;
        this.subject = subject;
        this.handler = handler;
        this.auxiliary = auxiliary;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object primary = this.primary;
        Object handler = this.handler;
        Object extra = this.extra;
        Object auxiliary = this.auxiliary;
        Object subject = this.subject;
        Object state = this.state;
        switch (this.stage) {
            case 0: {
                // Stage 0: extra is the Context and subject is the announcement item. state is set
                // to null before the link is examined, so it is cleared on every path, including
                // links that open nothing.
                Context context = (Context) extra;
                ((MutableState) state).setValue(null);
                Announcement announcement = ((AnnouncementCenterItem) subject).announcement;
                String link = announcement.link;
                // The link's type is mapped to a kind. Kind 4 calls handler, kind 7 opens the link
                // in a VIEW intent, kind 8 does nothing, and any other kind calls auxiliary.
                int kindOf = AnimationKinds.kindOf(DeepLinkRouter.typeOf(link));
                if (kindOf == 4) {
                    ((Function0) handler).invoke();
                } else if (kindOf == 7) {
                    // Any Throwable from parsing or from startActivity, such as
                    // ActivityNotFoundException when no app handles the URI, is swallowed, so the
                    // click never crashes.
                    try {
                        Uri uri = Uri.parse(announcement.link);
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (Throwable ignored) {
                        // a link that cannot be opened is ignored
                    }
                } else if (kindOf != 8) {
                    ((Function0) auxiliary).invoke();
                }
                return unit;
            }
            case 1: {
                ChannelListViewModel channelListViewModel = (ChannelListViewModel) subject;
                // Stage 1: a non-null Recording in primary means that recording is stopped, and
                // null means a new recording is scheduled for the channel in state. extra is set
                // to null afterwards on every path.
                Recording recording = (Recording) primary;
                if (recording != null) {
                    MetadataMapper callback = new MetadataMapper(18);
                    CoroutineLauncher.launch(Q_2.i(channelListViewModel), null, 0, new StopRecordingCoroutine(callback, recording, channelListViewModel, null), 3);
                } else {
                    Channel channel = (Channel) ((MutableState) state).getValue();
                    StateHolder rangeState = (MutableState) auxiliary;
                    // auxiliary holds a Pair of ints, unpacked into two values that follow the
                    // channel and item in ScheduleRecordingTask. For example, (5, 10) is passed as
                    // 5 and then 10.
                    int intValue = ((Number) ((Pair) rangeState.getValue()).first).intValue();
                    int intValue2 = ((Number) ((Pair) rangeState.getValue()).second).intValue();
                    MetadataMapper callback = new MetadataMapper(18);
                    ChannelInfo channelInfo = (ChannelInfo) handler;
                    // With no channel selected nothing is launched, and the callback receives
                    // false at once.
                    if (channel == null) {
                        callback.invoke(Boolean.FALSE);
                    } else {
                        CoroutineLauncher.launch(Q_2.i(channelListViewModel), null, 0, new ScheduleRecordingTask(callback, channelListViewModel, channel, channelInfo, intValue, intValue2, null), 3);
                    }
                }
                ((MutableState) extra).setValue(null);
                return unit;
            }
            case 2: {
                List earlyStartOptions = RecordingContent.earlyStartOptions;
                // Stage 2: the String in state is passed to rename for the recording in subject.
                // Then auxiliary receives a string read from the Resources in handler, and extra
                // is set to DialogStep.LIST, in that order.
                String value = (String) ((MutableState) state).getValue();
                ((RecordingViewModel) primary).rename((Recording) subject, value);
                String string = ((Resources) handler).getString(2131689741);
                ((MutableState) auxiliary).setValue(string);
                DialogStep step = DialogStep.LIST;
                ((MutableState) extra).setValue(step);
                return unit;
            }
            case 3: {
                ((MutableState) state).setValue(Boolean.FALSE);
                // Stage 3: state is set to false first. Catch-up then starts for the channel in
                // subject and the item in handler, with a StatusTextMapper built from the
                // Resources in auxiliary and the state in extra as its third argument.
                MutableState statusState = (MutableState) extra;
                Resources resources = (Resources) auxiliary;
                StatusTextMapper statusTextMapper = new StatusTextMapper(resources, statusState, 1);
                TvGuideViewModel tvGuideViewModel = (TvGuideViewModel) primary;
                ChannelInfo channelInfo = (ChannelInfo) handler;
                tvGuideViewModel.startCatchup((Channel) subject, channelInfo, statusTextMapper);
                return unit;
            }
            case 4: {
                // Stage 4: when a category detail is present, its filter is not ALL, and the list
                // state holds a prefetched job, that job becomes the load job before handler runs.
                // The item in extra is then toggled under the ItemKey's kind.
                CategoryDetailUi categoryDetailUi = (CategoryDetailUi) primary;
                if (categoryDetailUi != null) {
                    VisibilityFilter all = VisibilityFilter.ALL;
                    if (categoryDetailUi.filter != all) {
                        HideListState hideListState = (HideListState) subject;
                        HideBanner prefetched = hideListState.prefetchJob;
                        if (prefetched != null) {
                            hideListState.loadJob = prefetched;
                        }
                    }
                }
                ((Function0) handler).invoke();
                String kind = ((ItemKey) state).kind;
                ((ChannelHideViewModel) auxiliary).toggleItem(kind, (ChannelItemRow) extra);
                return unit;
            }
            case 5: {
                // Stage 5: a refresh of hidden channels is launched and, without waiting for it,
                // the HIDDEN entry of the map in subject is passed to HideScreenKt.resetState
                // along with the three states and a ResetStateAction built on state.
                ChannelHideViewModel channelHideViewModel = (ChannelHideViewModel) primary;
                CoroutineLauncher.launch(Q_2.i(channelHideViewModel), null, 0, new HiddenRefreshCoroutine(channelHideViewModel, null), 3);
                HideBanner hideBanner = (HideBanner) ListHelper.lookup(ChannelSelection.HIDDEN, (Map) subject);
                MutableState resetTarget = (MutableState) state;
                ResetStateAction resetStateAction = new ResetStateAction(2, resetTarget);
                MutableState lastState = (MutableState) extra;
                HideScreenKt.resetState((MutableState) handler, (MutableState) auxiliary, lastState, hideBanner, resetStateAction);
                return unit;
            }
            case 6: {
                // Stage 6 steps back one level. When expanded, the current screen's ordinal picks
                // the target: 1 goes to CHANNELS and clears the flag in auxiliary, 3 goes to
                // CHANNELS, 4 goes to PROGRAMS, 5 or 6 reset the pager to page 0 and show POPUP,
                // and any other ordinal collapses by setting state to false.
                MutableState expandedState = (MutableState) state;
                boolean expanded = (Boolean) expandedState.getValue();
                ListScreenType programs = ListScreenType.PROGRAMS;
                ListScreenType popup = ListScreenType.POPUP;
                MutableState screenState = (MutableState) primary;
                CatchupState pageState = (CatchupState) subject;
                if (expanded) {
                    int ordinal = ((ListScreenType) screenState.getValue()).ordinal();
                    ListScreenType channels = ListScreenType.CHANNELS;
                    if (ordinal == 1) {
                        ChannelDetailsScreens.writeFlag((MutableState) auxiliary, false);
                        screenState.setValue(channels);
                    } else if (ordinal == 3) {
                        screenState.setValue(channels);
                    } else if (ordinal == 4) {
                        screenState.setValue(programs);
                    } else if (ordinal != 5 && ordinal != 6) {
                        expandedState.setValue(Boolean.FALSE);
                    } else {
                        pageState.setPage(0);
                        screenState.setValue(popup);
                    }
                } else {
                    // When not expanded and the flag in extra is set, ordinal 4 goes to PROGRAMS,
                    // 5 or 6 reset the pager to page 0 and show POPUP, and any other ordinal
                    // clears the flag. With the flag unset, handler runs instead.
                    MutableState flagState = (MutableState) extra;
                    if (ChannelDetailsScreens.readFlag(flagState)) {
                        int ordinal2 = ((ListScreenType) screenState.getValue()).ordinal();
                        if (ordinal2 == 4) {
                            screenState.setValue(programs);
                        } else if (ordinal2 == 5 || ordinal2 == 6) {
                            pageState.setPage(0);
                            screenState.setValue(popup);
                        } else {
                            flagState.setValue(Boolean.FALSE);
                        }
                    } else {
                        ((Function0) handler).invoke();
                    }
                }
                return unit;
            }
            default: {
                // Default: a ProfileLoadAction is launched only while the flag in state is false,
                // and that same state is handed to the action.
                MutableState busyState = (MutableState) state;
                if (!(Boolean) busyState.getValue()) {
                    ProfileViewModel2 profileViewModel2 = (ProfileViewModel2) subject;
                    MutableState auxiliaryState = (MutableState) auxiliary;
                    MutableState extraState = (MutableState) extra;
                    Function0 fn = (Function0) handler;
                    ProfileLoadAction profileLoadAction = new ProfileLoadAction(profileViewModel2, fn, auxiliaryState, extraState, busyState, null);
                    CoroutineLauncher.launch((CatchupConfig) primary, null, 0, profileLoadAction, 3);
                }
                return unit;
            }
        }
    }

    /**
     * Screen-navigation constructor, stage 6. The slot assignments here are the ones the stage-6
     * branch reads.
     */
    public ActionRunner2(Function0 handler, MutableState state, MutableState primary, CatchupState subject, MutableState auxiliary, MutableState extra) {
        this.stage = 6;
        this.handler = handler;
        this.state = state;
        this.primary = primary;
        this.subject = subject;
        this.auxiliary = auxiliary;
        this.extra = extra;
    }

    /**
     * General constructor with an explicit stage. handler is the third parameter, auxiliary the
     * fourth and state the fifth.
     */
    public ActionRunner2(Object primary, Object subject, Function0 handler, Object auxiliary, Object state, Object extra, int stage) {
        this.stage = stage;
        this.primary = primary;
        this.subject = subject;
        this.handler = handler;
        this.auxiliary = auxiliary;
        this.state = state;
        this.extra = extra;
    }

    /**
     * The other general constructor, where state comes fourth and auxiliary fifth, the reverse of
     * the one above. The argument order must match the constructor that is chosen.
     */
    public ActionRunner2(Object primary, Object subject, Object handler, MutableState state, Object auxiliary, MutableState extra, int stage) {
        this.stage = stage;
        this.primary = primary;
        this.subject = subject;
        this.handler = handler;
        this.state = state;
        this.auxiliary = auxiliary;
        this.extra = extra;
    }

    /**
     * Hidden-channel constructor, stage 5. It places the Map in subject for the HIDDEN lookup.
     */
    public ActionRunner2(ChannelHideViewModel primary, Map subject, MutableState state, MutableState handler, MutableState auxiliary, MutableState extra) {
        this.stage = 5;
        this.primary = primary;
        this.subject = subject;
        this.state = state;
        this.handler = handler;
        this.auxiliary = auxiliary;
        this.extra = extra;
    }
}
