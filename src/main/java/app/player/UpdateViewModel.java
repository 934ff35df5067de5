/*
 * Hilt view model that drives an app update dialog. It keeps a DownloadFailure error flow and a
 * download-state flow, each exposed read-only, and reads the repository's loading, blocked, status
 * and reason flows to decide whether a dialog may appear. User actions check install permission
 * before handing the decision to the UpdateManager to enqueue a download or install, and log
 * analytics events tagged with the decision's version code. The constructor registers the
 * installer's event callback and calls the UpdateViewModelJobs helpers with this instance once
 * dependencies are assigned.
 */
package app.player;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.telvivik.player.data.update.UpdateChecker;
import com.telvivik.player.data.update.UpdateInstaller;
import com.telvivik.player.data.update.UpdateLog;
import com.telvivik.player.data.update.UpdateManager;
import com.telvivik.player.data.update.UpdateRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.update.DownloadFailure;
import app.update.UpdateDecision;

import java.util.Objects;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@HiltViewModel
public final class UpdateViewModel extends ViewModel {
    /**
     * Holds the current DownloadFailure or null; onSettingsOpened and onUpdateClicked set it, and
     * onRetry and a non-blank download URL clear it.
     */
    public final MutableStateFlow errorStateFlow;
    /**
     * Taken from the installer's getState rather than derived from errorStateFlow, so it reflects
     * UpdateManager state.
     */
    public final StateFlow errorState;

    /**
     * Read-only view of errorStateFlow for the UI to collect.
     */
    public final StateFlow errorStateFlowWrapper;
    /**
     * Starts as null, and onDialogDismissed resets it to null.
     */
    public final MutableStateFlow downloadState;
    public final StateFlow downloadStateFlow;

    public boolean dialogShown;
    /**
     * Ensures the status and reason lookup in canShowUpdate runs at most once per view model
     * instance.
     */
    public boolean permissionLogged;
    public final UpdateChecker analytics;
    public final UpdateManager updater;
    public final UpdateInstaller permissions;
    public final UpdateRepository settings;

    @Inject
    public UpdateViewModel(UpdateChecker analytics, UpdateManager installer, UpdateInstaller permissions, UpdateRepository settingsViewModel) {
        this.analytics = analytics;
        this.updater = installer;
        this.permissions = permissions;
        this.settings = settingsViewModel;
        this.downloadState = StateFlowKt.MutableStateFlow(null);
        this.downloadStateFlow = FlowKt.asStateFlow(this.downloadState);
        this.errorState = installer.getState();
        // Passing a handler built from this instance lets installer events reach the view model.
        installer.setOnEvent(UpdateViewModelJobs.reportEvents(this));
        UpdateViewModelJobs.confirmInstall(this);
        this.errorStateFlow = StateFlowKt.MutableStateFlow(null);
        this.errorStateFlowWrapper = FlowKt.asStateFlow(this.errorStateFlow);
    }

    public final void refresh(boolean z) {
        UpdateViewModelJobs.check(this, z);
    }

    /**
     * Required updates ignore the blocked flag and wait only for loading to end; optional ones
     * need both false. Example: required with loading false gives true, optional with blocked true
     * gives false.
     */
    public final boolean canShowUpdate(UpdateDecision decision) {
        boolean z;
        if (decision.required) {
            z = !((Boolean) this.settings.loading.getValue()).booleanValue();
        } else if (((Boolean) this.settings.loading.getValue()).booleanValue() || ((Boolean) this.settings.blocked.getValue()).booleanValue()) {
            z = false;
        } else {
            z = true;
        }
        // Only the first false result reads status and reason; later false results skip straight
        // to returning.
        if (!z && !this.permissionLogged) {
            this.permissionLogged = true;
            UpdateLog updateLog = UpdateLog.INSTANCE;
            Object status = this.settings.status.getValue();
            Object reason = this.settings.reason.getValue();
            Objects.toString(status);
            Objects.toString(reason);
            updateLog.getClass();
        }
        return z;
    }

    /**
     * Unlike onUpdateClicked, installs the decision directly once permission is granted, with no
     * blank-URL check or download step.
     */
    public final void onUpdateRequested(UpdateDecision decision) {
        boolean installAllowed = this.permissions.isInstallAllowed();
        UpdateManager installer = this.updater;
        if (!installAllowed) {
            installer.markPermissionRequired();
            this.analytics.logAsync("PERMISSION_REQUIRED", "", decision.versionCode);
        } else {
            installer.installUpdate(decision);
        }
    }

    public final void onDialogDismissed(UpdateDecision decision) {
        // Dismissing a required decision changes nothing: no flag, no analytics, no state reset.
        if (!decision.required) {
            this.dialogShown = true;
            this.analytics.recordDismissal(decision.versionCode);
            this.downloadState.setValue(null);
        }
    }

    public final void onSettingsOpened(UpdateDecision decision) {
        this.analytics.logAsync("PERMISSION_SETTINGS_OPENED", "", decision.versionCode);
        // When the settings screen can't be opened, the UI sees DOWNLOAD_FAILED through
        // errorStateFlow.
        if (!this.permissions.openInstallSettings()) {
            DownloadFailure downloadfailure = DownloadFailure.DOWNLOAD_FAILED;
            MutableStateFlow flow = this.errorStateFlow;
            flow.getClass();
            flow.setValue(downloadfailure);
        }
    }

    public final void onDialogShown(UpdateDecision decision) {
        UpdateViewModelJobs.markShown(this);
        this.analytics.logAsync("DIALOG_SHOWN", "", decision.versionCode);
    }

    public final void onUpdateClicked(UpdateDecision decision) {
        UpdateChecker analytics = this.analytics;
        analytics.logAsync("UPDATE_CLICKED", "", decision.versionCode);
        // An empty or whitespace-only URL cancels all installer work and reports NO_NETWORK before
        // any permission check.
        boolean z = StringsKt.isBlank(decision.downloadUrl);
        MutableStateFlow flow = this.errorStateFlow;
        UpdateManager installer = this.updater;
        if (z) {
            installer.cancelAll();
            DownloadFailure downloadfailure = DownloadFailure.NO_NETWORK;
            flow.getClass();
            flow.setValue(downloadfailure);
            return;
        }
        // Clears any earlier failure so a stale error doesn't stay visible once a usable URL is
        // present.
        flow.setValue(null);
        if (!this.permissions.isInstallAllowed()) {
            installer.markPermissionRequired();
            analytics.logAsync("PERMISSION_REQUIRED", "", decision.versionCode);
            return;
        }
        installer.enqueueDownload(decision, true);
    }

    /**
     * Clears the error and cancels pending work before rerunning onUpdateClicked, which logs
     * UPDATE_CLICKED again.
     */
    public final void onRetry(UpdateDecision decision) {
        this.errorStateFlow.setValue(null);
        this.updater.cancelAll();
        onUpdateClicked(decision);
    }

}
