/*
 * Recompose callback for composables that take only a flags value and a Composer. The kind number,
 * 0 to 28 with any other value falling to the default, selects which composable to re-invoke.
 * Every branch passes the stored flags with bit 0 forced on through changedFlags. Instances carry
 * no other data, so one class serves composables spread across many packages.
 */
package app.ui.compose;

import app.settings.PinComponents;
import app.settings.SettingsScreensKt;

import app.hide.ui.ChannelCardsKt;
import app.hide.ui.SettingsScreens;

import app.ui.badge.CommonUiKt;

import util.Unit;

import app.recording.ButtonKt;

import app.ui.hide.HideScreenKt;

import app.ui.compose3.AppComposables;

import app.ui.layout.ComposeScreensKt;
import app.ui.layout.Duration;

import app.channels.UiUtils;

import app.guide.GuideScreenKt;

import app.home.RenewComposablesKt;

import app.channels.ui.RecordingContent;

import app.channels2.ChannelDetailsScreens;
import app.channels2.PlayerScreenComponents;

import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

import search.SearchBarKt;

import android.support.v4.media.session.b_2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    /**
     * Flags from the caller's composition; each call turns them into changedFlags(flags | 1), so 0
     * becomes 1 and 4 becomes 5.
     */
    public final int flags;

    /**
     * Flags come before kind in this constructor. Swapping them selects another composable with no
     * error, and any value above 28 silently lands in the default branch.
     */
    public ScreenContentLambda(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Both arguments are checked before the switch: the first must be a Composer, and the
        // second must be an Integer whose value is discarded.
        Composer comp = (Composer) o1;
        ((Integer) o2).intValue();
        switch (kind) {
            case 0:
                // The argument order here is flags first and Composer second, the reverse of the
                // row and text callbacks.
                ServerStatusComposables.renderLoadingSpinner(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 1:
                PinComponents.Divider(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 2:
                // Kinds 2 to 4 and 9 to 11 call same-named composables in two different classes,
                // SettingsScreensKt and SettingsScreens, so the kind number decides which one is
                // used.
                SettingsScreensKt.aboutSection(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 3:
                SettingsScreensKt.notificationSettings(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 4:
                SettingsScreensKt.helpSection(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 5:
                SearchBarKt.renderSearchBar(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 6:
                AppComposables.drawLoadingIndicator(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 7:
                ChannelCardsKt.LoadingIndicator(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 8:
                b_2.t0(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 9:
                SettingsScreens.notificationSettings(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 10:
                SettingsScreens.aboutSection(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 11:
                SettingsScreens.helpSection(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 12:
                ComposeScreensKt.renderProfileHeader(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 13:
                UiUtils.emptyStateText(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 14:
                Duration.renderDuration(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 15:
                CommonUiKt.SmallLabel(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 16:
                RecordingContent.LogoHeader(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 17:
                RecordingContent.PulsingDot(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 18:
                ComposeScreensKt.renderEmptyState(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 19:
                ComposeScreensKt.renderNoChannelsState(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 20:
                GuideScreenKt.LoadingSpinner(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 21:
                HideScreenKt.LoadingPlaceholderRows(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 22:
                RenewComposablesKt.SpinningLoader(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 23:
                // Kinds 23 to 26 all go to ChannelDetailsScreens, and kinds 28 and above go to
                // PlayerScreenComponents.
                ChannelDetailsScreens.spinner(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 24:
                ChannelDetailsScreens.SectionHeader(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 25:
                ChannelDetailsScreens.recordingIndicator(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 26:
                ChannelDetailsScreens.divider(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 27:
                ButtonKt.renderButton(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            case 28:
                PlayerScreenComponents.showSectionTitle(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
            default:
                // Reached for 29 and for any larger or negative kind, so an out-of-range number
                // renders this composable instead of failing.
                PlayerScreenComponents.showEmptyHint(ComposerKt.changedFlags(this.flags | 1), comp);
                return Unit.INSTANCE;
        }
    }
}
