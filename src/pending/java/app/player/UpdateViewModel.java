package app.player;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.telvivik.player.data.update.UpdateChecker;
import com.telvivik.player.data.update.UpdateInstaller;
import com.telvivik.player.data.update.UpdateLog;
import com.telvivik.player.data.update.UpdateManager;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.update.DownloadFailure;
import app.update.IdNamePair;
import app.update.UpdateDecision;

import java.util.Objects;

import s4.StringUtils;

import v4.CoroutineLauncher;

import y4.FlowBuilders;
import y4.MutableStateFlow2;
import y4.PlaybackStateReader;
import y4.StateFlow;

@HiltViewModel
public final class UpdateViewModel extends ViewModel {
    public final MutableStateFlow2 errorStateFlow;
    public final StateFlow errorState;

    public final PlaybackStateReader errorStateFlowWrapper;
    public final MutableStateFlow2 downloadState;
    public final PlaybackStateReader downloadStateFlow;

    public boolean dialogShown;
    public boolean permissionLogged;
    public final UpdateChecker analytics;
    public final UpdateManager updater;
    public final UpdateInstaller permissions;
    public final IdNamePair settings;

    public UpdateViewModel(UpdateChecker analytics, UpdateManager installer, UpdateInstaller permissions, IdNamePair settingsViewModel) {
        this.analytics = analytics;
        this.updater = installer;
        this.permissions = permissions;
        this.settings = settingsViewModel;
        this.downloadState = FlowBuilders.mutableStateFlow(null);
        this.downloadStateFlow = new PlaybackStateReader(this.downloadState);
        this.errorState = installer.getState();
        installer.setOnEvent(new E4.NotificationConfig(1, this));
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new ActiveProfileSource(this, null), 3);
        this.errorStateFlow = FlowBuilders.mutableStateFlow(null);
        this.errorStateFlowWrapper = new PlaybackStateReader(this.errorStateFlow);
    }

    public final void refresh(boolean z) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new PairSuccess(this, z, null), 3);
    }

    public final boolean canShowUpdate(UpdateDecision decision) {
        boolean z;
        if (decision.required) {
            // A required update is held back only while loading; an optional one is also held back
            // while blocked.
            z = !((Boolean) this.settings.loading.getValue()).booleanValue();
        } else if (((Boolean) this.settings.loading.getValue()).booleanValue() || ((Boolean) this.settings.blocked.getValue()).booleanValue()) {
            z = false;
        } else {
            z = true;
        }
        // The reason for hiding is logged once per view model; later refusals return false without
        // logging again.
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

    public final void onUpdateRequested(UpdateDecision decision) {
        boolean installAllowed = this.permissions.isInstallAllowed();
        UpdateManager installer = this.updater;
        if (!installAllowed) {
            // Without install permission the request goes to the permission flow and is logged,
            // and no install starts.
            installer.requestInstallPermission();
            UpdateChecker.logEvent(this.analytics, "PERMISSION_REQUIRED", decision.versionCode);
        } else {
            installer.installUpdate(decision);
        }
    }

    public final void onDialogDismissed(UpdateDecision decision) {
        // Required updates cannot be dismissed: the call is ignored and no dismissal is recorded.
        if (!decision.required) {
            this.dialogShown = true;
            this.analytics.recordDismissal(decision.versionCode);
            this.downloadState.setValue(null);
        }
    }

    public final void onSettingsOpened(UpdateDecision decision) {
        UpdateChecker.logEvent(this.analytics, "PERMISSION_SETTINGS_OPENED", decision.versionCode);
        // When the settings screen cannot be opened, DOWNLOAD_FAILED is published so the dialog
        // can show an error.
        if (!this.permissions.openInstallSettings()) {
            DownloadFailure downloadfailure = DownloadFailure.DOWNLOAD_FAILED;
            MutableStateFlow2 flow = this.errorStateFlow;
            flow.getClass();
            flow.updateState(null, downloadfailure);
        }
    }

    public final void onDialogShown(UpdateDecision decision) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new ButtonColors(this, null), 3);
        UpdateChecker.logEvent(this.analytics, "DIALOG_SHOWN", decision.versionCode);
    }

    public final void onUpdateClicked(UpdateDecision decision) {
        UpdateChecker analytics = this.analytics;
        UpdateChecker.logEvent(analytics, "UPDATE_CLICKED", decision.versionCode);
        boolean z = StringUtils.isBlank(decision.downloadUrl);
        MutableStateFlow2 flow = this.errorStateFlow;
        UpdateManager installer = this.updater;
        // A blank download URL cancels any current work and reports NO_NETWORK instead of starting
        // a download.
        if (z) {
            installer.cancel();
            DownloadFailure downloadfailure = DownloadFailure.NO_NETWORK;
            flow.getClass();
            flow.updateState(null, downloadfailure);
            return;
        }
        // A previous error is cleared before the permission check, so a permission request never
        // leaves an old error showing.
        flow.setValue(null);
        if (!this.permissions.isInstallAllowed()) {
            installer.requestInstallPermission();
            UpdateChecker.logEvent(analytics, "PERMISSION_REQUIRED", decision.versionCode);
            return;
        }
        installer.enqueueDownload(decision, true);
    }

    public final void onRetry(UpdateDecision decision) {
        // Retry clears the error and cancels current work first, so the click path starts from a
        // clean state.
        this.errorStateFlow.setValue(null);
        this.updater.cancel();
        onUpdateClicked(decision);
    }

}
