/*
 * Zero-argument callback that forwards one update-dialog action to UpdateViewModel for the
 * UpdateDecision captured at construction. The kind picks the action. Most kinds call a single
 * view model method. Kinds 3 and 5 use the view model's analytics and updater directly.
 */
package app.ui2;

import app.player.UpdateViewModel;
import app.update.UpdateDecision;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloadControlAction implements Function0 {
    /**
     * 0 and 1 dismiss, 2 retries, 3 resumes the download, 4 opens settings, 5 stops the download,
     * 6 reports an update click, and any other value requests the update.
     */
    public final int kind;
    public final UpdateViewModel downloader;
    public final UpdateDecision item;

    public DownloadControlAction(UpdateViewModel updateViewModel, UpdateDecision updateDecision, int kind) {
        this.kind = kind;
        this.downloader = updateViewModel;
        this.item = updateDecision;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.downloader.onDialogDismissed(this.item);
                return Unit.INSTANCE;
            case 1:
                this.downloader.onDialogDismissed(this.item);
                return Unit.INSTANCE;
            case 2:
                this.downloader.onRetry(this.item);
                return Unit.INSTANCE;
            case 3:
                UpdateViewModel updateViewModel = this.downloader;
                UpdateDecision updateDecision = this.item;
                // The decision's version code is attached to the resume event.
                int versionCode = updateDecision.versionCode;
                // The resume event is logged before the download restarts, so the event is
                // recorded even if enqueueDownload throws.
                updateViewModel.analytics.logAsync("DOWNLOAD_RESUMED", "", versionCode);
                // true installs as soon as the resumed download is verified.
                updateViewModel.updater.enqueueDownload(updateDecision, true);
                return Unit.INSTANCE;
            case 4:
                this.downloader.onSettingsOpened(this.item);
                return Unit.INSTANCE;
            case 5:
                UpdateViewModel updateViewModel2 = this.downloader;
                // The download is stopped before the required flag is checked, so a required
                // update also has its download stopped.
                updateViewModel2.updater.stopDownload();
                UpdateDecision updateDecision2 = this.item;
                // Only an optional update has its dialog dismissed here; for a required one,
                // onDialogDismissed is not called.
                if (!updateDecision2.required) {
                    updateViewModel2.onDialogDismissed(updateDecision2);
                }
                return Unit.INSTANCE;
            case 6:
                this.downloader.onUpdateClicked(this.item);
                return Unit.INSTANCE;
            default:
                this.downloader.onUpdateRequested(this.item);
                return Unit.INSTANCE;
        }
    }
}
