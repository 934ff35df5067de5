/*
 * A Function2 that takes a Composer and an ignored second argument, then calls one of thirty text
 * composables with the stored tag and flags. kind picks the composable: 0 to 28 are matched
 * explicitly, and anything else goes to ContentSections2.showSubtitle. Every branch passes the
 * same three arguments in the same order: the adjusted flags, the composer, then the tag. Nothing
 * is cached between calls, so one instance can be invoked repeatedly with different composers.
 */
package app.settings;

import app.channels.ui.RecordingContent;
import app.channels2.ChannelDetailsScreens;
import app.channels2.PlayerScreenComponents;
import app.player.ui3.ContentSections2;
import app.player.ui3.UiComponentsKt;
import app.player.ui3.VodCardContent;
import app.ui.MessagesKt;
import app.ui.hide.FormComposables;
import app.ui.hide.HideScreenKt;
import dialogs.DialogsKt;
import functions.Function2;
import overlay.OverlayKt;
import overlay.OverlayPanelsKt;
import panels.PanelLabelsKt;
import panels.PanelTextKt;
import runtime.Composer;
import runtime.ComposerKt;
import text.TextBlocksKt;
import util.Unit;

public final class ScopedRenderer implements Function2 {

    // --- Fields ---

    public final int kind;
    /**
     * The text handed unchanged, as the last argument, to whichever composable kind selects.
     */
    public final String tag;
    /**
     * Changed-flag bits recorded from the original call; each re-run ORs in bit 0 before passing
     * them through ComposerKt.updateChangedFlags, so flags 6 become 7 and flags 7 stay 7.
     */
    public final int flags;

    // --- Constructors ---

    public ScopedRenderer(final String tag, final int flags, final int kind) {
        this.kind = kind;
        this.tag = tag;
        this.flags = flags;
    }

    // --- Methods ---

    // Re-runs the selected composable with the stored text and the forced changed flag.
    @Override
    public final Object invoke(final Object param0, final Object param1) {
        final int kind = this.kind;
        // Only the Composer is used; param1 is never read.
        final var composer = (Composer) param0;
        // Each case makes a single call and then returns Unit immediately, so no two composables
        // run in one invocation.
        switch (kind) {
            case 0:
                // The flag expression is recomputed in every case from the stored field, so
                // earlier invocations never change what a later one passes.
                ChannelCardsKt.OptionalHint(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 1:
                ChannelCardsKt.SectionTitle(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 2:
                SettingsRowsKt.RowCaption(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 3:
                OverlayKt.Title(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 4:
                OverlayKt.Subtitle(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 5:
                android.support.v4.media.session.b_2.q0(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 6:
                OverlayPanelsKt.Header(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 7:
                OverlayPanelsKt.Footer(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 8:
                MessagesKt.Message(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 9:
                PanelTextKt.Caption(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 10:
                DialogsKt.Message(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 11:
                TextBlocksKt.Body(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 12:
                TextBlocksKt.Hint(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 13:
                RecordingContent.MessageBanner(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 14:
                PanelLabelsKt.Label(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 15:
                HideScreenKt.showCaption(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 16:
                HideScreenKt.drawLabelBadge(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 17:
                HideScreenKt.showHint(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 18:
                FormComposables.SmallCaption(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 19:
                ChannelDetailsScreens.SectionHeader(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 20:
                ChannelDetailsScreens.Chip(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 21:
                PlayerScreenComponents.showLabel(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 22:
                PlayerScreenComponents.showBadge(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 23:
                PlayerScreenComponents.showDescription(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 24:
                VodCardContent.ShortLabel(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 25:
                UiComponentsKt.GenreChips(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 26:
                UiComponentsKt.MutedText(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 27:
                ContentSections2.showTag(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            case 28:
                ContentSections2.showCaption(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
            // Any kind outside 0 to 28, negative values included, falls back to showSubtitle
            // instead of throwing.
            default:
                ContentSections2.showSubtitle(ComposerKt.updateChangedFlags(flags | 1), composer, tag);
                return Unit.INSTANCE;
        }
    }
}
