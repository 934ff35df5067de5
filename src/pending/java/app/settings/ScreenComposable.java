/*
 * Recomposition lambda for a playlist row. It keeps the row's view model, playlist, account and
 * selection flag, and re-calls the row composable with them. Case id 0 calls
 * SettingsScreensKt.playlistRow and any other id calls PlaylistScreensKt.playlistRow. Both receive
 * the same arguments.
 */
package app.settings;

import app.compose.Composer;
import app.compose.ComposerKt;
import app.data.model.Account;
import app.data.model.Playlist;
import app.func.Function2;
import app.screens.PlaylistScreensKt;
import app.util.Unit;

public final class ScreenComposable implements Function2 {

    public final int $r8$classId;
    public final DashboardViewModel viewModel;
    public final Playlist item;
    public final Account account;
    public final boolean isSelected;
    public final int $$changed;

    /**
     * The int before classId is the Compose changed-flag word, and classId comes last. Swapping
     * the two would change both the flags and the branch taken.
     */
    public ScreenComposable(DashboardViewModel viewModel, Playlist item, Account account, boolean isSelected, int i, int classId) {
        this.$r8$classId = classId;
        this.viewModel = viewModel;
        this.item = item;
        this.account = account;
        this.isSelected = isSelected;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                {
                    Composer restartGroup = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // OR-ing 1 into the stored flags forces the row to recompose instead of
                    // skipping it.
                    SettingsScreensKt.playlistRow(this.viewModel, this.item, this.account, this.isSelected, restartGroup, ComposerKt.updateChangedFlags(this.$$changed | 1));
                    return app.util.Unit.INSTANCE;
                }
            default:
                {
                    Composer restartGroup = (Composer) obj;
                    ((Integer) obj2).intValue();
                    PlaylistScreensKt.playlistRow(this.viewModel, this.item, this.account, this.isSelected, restartGroup, ComposerKt.updateChangedFlags(this.$$changed | 1));
                    return app.util.Unit.INSTANCE;
                }
        }
    }
}
