package app.ui2;

import app.R;
import app.announcement.GraphicsHelpersKt;
import app.data.model.Episode;
import app.player2.FinishedCounts;
import app.player2.NextUp;
import app.player2.PlaybackState;
import app.player2.StillWatching;
import app.playback.Text;
import app.ui.badge.ComposerStringHelpers;
import functions.Function2;
import runtime.Composer;
import strings.StringResources;
import app.ui.theme.AppColors;
import util.Unit;

/**
 * Title and subtitle lines for the playback overlay; kind 0 draws the title.
 */
public final class TitleContent implements Function2 {
    public final int kind;
    public final PlaybackState item;

    public TitleContent(PlaybackState playbackState, int kind) {
        this.kind = kind;
        this.item = playbackState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        PlaybackState playbackState = this.item;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The title resource depends on the state type; any other state falls to the last
                // id.
                String stringResource = StringResources.stringResource(playbackState instanceof StillWatching ? 2131690478
                        : playbackState instanceof FinishedCounts ? 2131690470 : 2131690474, composer);
                Text.drawText(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppColors.primaryText, composer, 0, 1572864, 65534);
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                String subtitle;
                // Each branch opens its own replace group so remembered slots stay separate
                // between state types.
                if (playbackState instanceof NextUp) {
                    composer2.startReplaceGroup(1868835953);
                    NextUp nextUp = (NextUp) playbackState;
                    Episode episode = nextUp.episode;
                    String label = episode.label();
                    String episodeTitle = episode.title;
                    Number secondsLeft = nextUp.secondsLeft;
                    String countdown;
                    // With no countdown, the subtitle is only the label and the episode title.
                    if (secondsLeft == null) {
                        countdown = null;
                    } else {
                        countdown = ComposerStringHelpers.joinLines("\n", StringResources.formattedStringResource(R.string.episode_starts_soon, new Object[]{secondsLeft.intValue()}, composer2));
                    }
                    // The middle dot separates the episode label and the title, e.g. label, dot,
                    // title.
                    subtitle = label + " \u00b7 " + episodeTitle + (countdown == null ? "" : countdown);
                    composer2.endReplaceGroup(false);
                } else if (playbackState instanceof StillWatching) {
                    composer2.startReplaceGroup(1868842161);
                    composer2.endReplaceGroup(false);
                    subtitle = ((StillWatching) playbackState).episode.title;
                } else {
                    // Unknown state types throw instead of drawing an empty subtitle.
                    if (!(playbackState instanceof FinishedCounts)) {
                        throw GraphicsHelpersKt.noWhenBranchMatched(1868834339, composer2, false);
                    }
                    // This helper also closes the group it opens under the given key.
                    subtitle = GraphicsHelpersKt.resourceFlaggedIds(composer2, 1868843896, R.string.episode_completes_soon, composer2, false);
                }
                Text.drawText(subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppColors.secondaryText, composer2, 0, 1572864, 65534);
                return unit;
        }
    }
}
