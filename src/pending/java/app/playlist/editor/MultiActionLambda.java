/*
 * Wraps one of seventeen screen composables as a function of a Composer and an Integer, forwarding
 * up to four captured objects plus a flags value. The objects sit in four untyped slots, and each
 * case casts them to the types its callee needs. The slot names do not fix their types: case 7
 * reads onDismiss as a String, and case 12 reads onAction as a FilterType. The constructor a
 * caller uses must therefore place the objects in the slots that the chosen mode reads. Two
 * constructors set the mode themselves.
 */
package app.playlist.editor;

import search.SearchBarKt;

import app.announcement.Announcement;

import app.channels.BackupScreenKt;
import app.channels.FlowBuilderKt;

import app.channels2.ChannelViewModel;
import app.channels2.ChannelsViewModel;

import app.data.filter.PlayerViewModel;

import app.data.model.Category;
import app.data.model.Channel;

import app.download.ui.DownloadStatusKt;

import app.hide.ui.ChannelCardsKt;
import app.hide.ui.ItemUiState;

import app.player3.MainViewModel;

import app.profile.ui.ProfileViewModel2;

import app.recording.RecordingActionsKt;

import app.state2.ActionBlock;

import app.ui.compose3.AppComposables;

import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.ChannelItemRow;
import app.ui.hide.FilterType;
import app.ui.hide.HideScreenKt;

import app.ui.layout.ComposeScreensKt;
import app.ui.layout.CursorUtil;

import channelmenu.IconLibrary;

import alerts.reminder.SettingsHolder;

import graphics.ImageVector;

import modifier.Modifier;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

import util.Unit;

import java.util.List;

/** Composable lambda forwarding up to four captured values to the screen composable selected by {@code mode}. */
public final class MultiActionLambda implements Function2 {
    /**
     * A Function0 in most modes, but a Function1 in mode 4, a String in 7 and 14, a
     * ChannelHideViewModel in 10, a List in 12 and a PlayerViewModel in 15.
     */
    public final Object onDismiss;
    /**
     * A Function0 in every mode except 4, where it is a Function1, and 12, where it is a
     * FilterType.
     */
    public final Object onAction;
    /**
     * Each case sets bit 0 of these flags and passes the result through ComposerKt.changedFlags.
     */
    public final int flags;
    /**
     * Carries the widest range of types, from a Channel in mode 2 to an Integer in mode 14 and a
     * Function1 in modes 9, 13 and 16.
     */
    public final Object firstArg;
    /**
     * Values 0–15 pick a case; 16, set by the profile-menu constructor, and every other value go
     * to the default branch.
     */
    public final int mode;
    public final Object extra;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only dereferenced, so it must not be null; its value is never
        // used.
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ComposerKt.changedFlags(flags | 1);
                Function0 function0 = (Function0) firstArg;
                CheckContinuation checkContinuation = (CheckContinuation) extra;
                // The arguments go out in a different order from the slots: onAction before
                // onDismiss, then firstArg, then the CheckContinuation held in extra.
                AppComposables.renderSettings((Function0) onAction, (Function0) onDismiss, function0, checkContinuation, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = ComposerKt.changedFlags(flags | 1);
                // Two strings, from firstArg and extra, go ahead of the two actions.
                SearchBarKt.showSearchField((String) firstArg, (String) extra, (Function0) onAction, (Function0) onDismiss, composer2, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags3 = ComposerKt.changedFlags(flags | 1);
                Channel channel = (Channel) firstArg;
                Function0 function02 = (Function0) onDismiss;
                ChannelsViewModel channelsViewModel = (ChannelsViewModel) extra;
                // Fits the dedicated Channel constructor, which sets mode 2.
                IconLibrary.showChannelMenu(channel, (Function0) onAction, function02, channelsViewModel, composer3, changedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags4 = ComposerKt.changedFlags(flags | 1);
                ChannelHideViewModel channelHideViewModel = (ChannelHideViewModel) this.extra;
                // The ItemUiState is read from firstArg and the view model from extra; a
                // constructor that stores them the other way round fails here with
                // ClassCastException.
                ChannelCardsKt.showPageDetail((ItemUiState) this.firstArg, channelHideViewModel, (Function0) onAction, (Function0) onDismiss, composer4, changedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags5 = ComposerKt.changedFlags(flags | 1);
                ActionBlock actionBlock = (ActionBlock) firstArg;
                SettingsHolder settingsHolder = (SettingsHolder) extra;
                // Both callbacks here are one-argument functions, unlike the Function0 actions
                // used by most modes.
                BackupScreenKt.EpisodesContent((Function1) onAction, (Function1) onDismiss, actionBlock, settingsHolder, composer5, changedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags6 = ComposerKt.changedFlags(flags | 1);
                // The Announcement comes from extra, followed by three actions from onAction,
                // onDismiss and firstArg, which is exactly how the object-plus-three-Function0
                // constructor fills the slots.
                FlowBuilderKt.showAnnouncement((Announcement) extra, (Function0) onAction, (Function0) onDismiss, (Function0) firstArg, composer6, changedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags7 = ComposerKt.changedFlags(flags | 1);
                String str = (String) extra;
                // Same slot layout as mode 5, with a String in extra.
                DownloadStatusKt.ActionRow(str, (Function0) onAction, (Function0) onDismiss, (Function0) firstArg, composer7, changedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags8 = ComposerKt.changedFlags(flags | 1);
                ImageVector imageVector = (ImageVector) firstArg;
                Modifier modifier = (Modifier) extra;
                // The String label comes from onDismiss, and the only action comes from onAction.
                DownloadStatusKt.ToggleableTextRow((String) onDismiss, imageVector, modifier, (Function0) onAction, composer8, changedFlags8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags9 = ComposerKt.changedFlags(flags | 1);
                Category category = (Category) firstArg;
                String str2 = (String) extra;
                // A Category in firstArg and a String in extra, then two actions; this matches the
                // constructor that takes two objects and two Function0s.
                ComposeScreensKt.renderChannelCard(category, str2, (Function0) onAction, (Function0) onDismiss, composer9, changedFlags9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags10 = ComposerKt.changedFlags(flags | 1);
                Function1 function1 = (Function1) firstArg;
                MainViewModel mainViewModel = (MainViewModel) extra;
                ComposeScreensKt.renderSettingsTabs((Function0) onAction, (Function0) onDismiss, function1, mainViewModel, composer10, changedFlags10);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags11 = ComposerKt.changedFlags(flags | 1);
                ChannelHideViewModel hideViewModel = (ChannelHideViewModel) onDismiss;
                // onDismiss carries the ChannelHideViewModel, which matches the constructor whose
                // first parameter fills onDismiss and whose Function0 fills onAction.
                HideScreenKt.renderSummary(hideViewModel, (String) firstArg, (ActionBlock) extra, (Function0) onAction, composer11, changedFlags11);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags12 = ComposerKt.changedFlags(flags | 1);
                HideScreenKt.drawChannelCard((ChannelItemRow) firstArg, (ActionBlock) extra, (Function0) onAction, (Function0) onDismiss, composer12, changedFlags12);
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags13 = ComposerKt.changedFlags(flags | 1);
                // No slot is read as a Function0 here, so only the general four-object constructor
                // fills the slots this case reads.
                HideScreenKt.ChannelFilterRow((FilterType) onAction, (List) onDismiss, (ActionBlock) firstArg, (Function1) extra, composer13, changedFlags13);
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags14 = ComposerKt.changedFlags(flags | 1);
                Function1 function12 = (Function1) firstArg;
                ChannelViewModel channelViewModel = (ChannelViewModel) extra;
                RecordingActionsKt.showRecordingMenu((Function0) onAction, (Function0) onDismiss, function12, channelViewModel, composer14, changedFlags14);
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags15 = ComposerKt.changedFlags(flags | 1);
                String str3 = (String) extra;
                Function0 function04 = (Function0) onAction;
                RecordingActionsKt.showRecordingStatus((String) onDismiss, (Integer) firstArg, str3, function04, composer15, changedFlags15);
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags16 = ComposerKt.changedFlags(flags | 1);
                BackupScreenKt.ChannelSelector((PlayerViewModel) onDismiss, (List) firstArg, (Function1) extra, (Function0) onAction, composer16, changedFlags16);
                return Unit.INSTANCE;
            // Runs for mode 16 from the profile-menu constructor, and for any value outside 0–15.
            default:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags17 = ComposerKt.changedFlags(flags | 1);
                Function0 function05 = (Function0) onDismiss;
                ProfileViewModel2 profileViewModel2 = (ProfileViewModel2) extra;
                CursorUtil.renderProfileMenu((Function0) onAction, (Function1) firstArg, function05, profileViewModel2, composer17, changedFlags17);
                return Unit.INSTANCE;
        }
    }

    /**
     * The general form fills onAction, onDismiss, firstArg and extra in that order, followed by
     * the flags and the mode.
     */
    public MultiActionLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.mode = i2;
        this.onAction = obj;
        this.onDismiss = obj2;
        this.firstArg = obj3;
        this.extra = obj4;
        this.flags = i;
    }

    /**
     * Puts the object in extra and the three actions in onAction, onDismiss and firstArg, which
     * fits modes 5 and 6.
     */
    public MultiActionLambda(Object obj, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.mode = i2;
        this.extra = obj;
        this.onAction = function0;
        this.onDismiss = function02;
        this.firstArg = function03;
        this.flags = i;
    }

    /**
     * Puts the three objects in onDismiss, firstArg and extra and the action in onAction, which
     * fits modes 10, 14 and 15.
     */
    public MultiActionLambda(Object obj, Object obj2, Object obj3, Function0 function0, int i, int i2) {
        this.mode = i2;
        this.onDismiss = obj;
        this.firstArg = obj2;
        this.extra = obj3;
        this.onAction = function0;
        this.flags = i;
    }

    /**
     * Puts the objects in firstArg and extra and the actions in onAction and onDismiss, which fits
     * modes 1, 3, 8 and 11.
     */
    public MultiActionLambda(Object obj, Object obj2, Function0 function0, Function0 function02, int i, int i2) {
        this.mode = i2;
        this.firstArg = obj;
        this.extra = obj2;
        this.onAction = function0;
        this.onDismiss = function02;
        this.flags = i;
    }

    public MultiActionLambda(Channel channel, Function0 function0, Function0 function02, ChannelsViewModel channelsViewModel, int i) {
        this.mode = 2;
        this.firstArg = channel;
        this.onAction = function0;
        this.onDismiss = function02;
        this.extra = channelsViewModel;
        this.flags = i;
    }

    /**
     * Sets mode 16, which is served by the default branch.
     */
    public MultiActionLambda(Function0 function0, Function1 function1, Function0 function02, ProfileViewModel2 profileViewModel2, int i) {
        this.mode = 16;
        this.onAction = function0;
        this.firstArg = function1;
        this.onDismiss = function02;
        this.extra = profileViewModel2;
        this.flags = i;
    }
}
