/*
 * Recompose callback for composables that take two strings, a Composer and a flags value. The kind
 * number, 0 to 18 with any other value taking the default, selects the composable. Every branch
 * forwards key and value unchanged, together with changedFlags(flags | 1). Sharing this two-string
 * signature lets one class re-invoke composables from many packages.
 */
package app.ui.compose;

import app.hide.ui.ChannelCardsKt;

import app.channels.CloseableKt;

import util.Unit;

import app.ui.hide.HideScreenKt;

import app.channels2.ChannelDetailsScreens;

import app.profile.ui.PlayerSections;
import app.profile.ui.ComposableWidgets;

import app.multi.DividerKt;

import app.ui.layout.CursorUtil;

import app.channels.ui.RecordingContent;

import app.channels.UiUtils;

import app.recording.ButtonKt;

import runtime.Composer;
import runtime.ComposerKt;

import functions.Function2;

public final class TextComposableLambda implements Function2 {
    public final int kind;
    public final String key;
    public final String value;
    public final int flags;

    public TextComposableLambda(String key, String value, int flags, int kind) {
        this.kind = kind;
        this.key = key;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The first argument must be a Composer. The second is unboxed as an Integer and ignored,
        // so a wrong type fails before the switch.
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        switch (kind) {
            case 0: {
                // Bit 0 is forced on before changedFlags, so flags 8 becomes 9 and 9 stays 9.
                int changed = ComposerKt.changedFlags(this.flags | 1);
                // Every kind uses the same argument order: key, value, composer, flags.
                ServerStatusComposables.drawTitleWithSubtitle(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                DividerKt.drawSubtitle(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                ChannelCardsKt.showLabeledHeader(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                ChannelCardsKt.CategoryHeader(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                ChannelCardsKt.TitleBlock(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                CloseableKt.drawLabel(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                CursorUtil.drawLabelRow(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 7: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                RecordingContent.LabeledValue(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 8: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                RecordingContent.TitleWithSubtitle(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 9: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                UiUtils.headerWithLabel(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 10: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                // Composables from one class sit at non-adjacent kinds, such as CloseableKt at 5
                // and 10 and CursorUtil at 6 and 17, so each kind must be looked up here rather
                // than inferred.
                CloseableKt.drawHeader(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 11: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                HideScreenKt.drawTitleAndSubtitle(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 12: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                HideScreenKt.showTitleRow(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 13: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                // Kinds 13 and 14 both call HideScreenKt.showKeyItem, so either number renders the
                // same composable.
                HideScreenKt.showKeyItem(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 14: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                HideScreenKt.showKeyItem(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 15: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                ChannelDetailsScreens.TitleSubtitle(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 16: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                ButtonKt.drawIconRow(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 17: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                CursorUtil.drawStatusRow(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            case 18: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                PlayerSections.renderTitleSubtitle(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                // Any kind above 18, or below 0, renders ComposableWidgets.TitleSubtitle.
                ComposableWidgets.TitleSubtitle(this.key, this.value, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
