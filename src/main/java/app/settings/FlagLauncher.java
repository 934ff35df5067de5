/*
 * Turns a Boolean toggle into a preference write for an AnnouncementPrefsViewModel. invoke unboxes
 * the value, picks a setter by kind, launches it as a coroutine in the view model's scope and
 * returns Unit at once, without waiting for the write. Kinds 0 and 8 set push-enabled, 2 and 5 set
 * auto-play, 3 and 6 set muted, and 4 and 7 set vibration. Kind 1 and any other kind run an
 * AnnouncementUpdateTask with the flag.
 */
package app.settings;

import announcement.actions.AnnouncementUpdateTask;
import announcement.actions.AnnouncementPrefsViewModel;
import announcement.actions.SetAutoPlayPreferenceKt;
import announcement.actions.SetMutedPreferenceKt;
import announcement.actions.SetPushEnabledPreferenceKt;
import announcement.actions.SetVibrationPreferenceKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FlagLauncher implements Function1<Object, Object> {
    /**
     * Selects the preference; values outside 0 to 8 fall through to the AnnouncementUpdateTask
     * branch.
     */
    public final int kind;
        public final AnnouncementPrefsViewModel host;

        public FlagLauncher(AnnouncementPrefsViewModel host, int i) {
            this.kind = i;
            this.host = host;
        }

        @Override
        public final Object invoke(Object value) {
            int kind = this.kind;
            // Unboxing happens on the caller's thread before any launch, so a null or non-Boolean
            // argument throws here and no coroutine starts.
            boolean z = ((Boolean) value).booleanValue();
            switch (kind) {
                case 0:
                    // Tying the job to the view model scope means it is cancelled when the view
                    // model is cleared. CoroutineStart.DEFAULT schedules it right away, and the
                    // lambda captures z, so later toggles do not change a write that is already
                    // launched.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this.host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> SetPushEnabledPreferenceKt.setPushEnabledPreference(this.host, z, c));
                    return kotlin.Unit.INSTANCE;
                case 1:
                    // Builds a new AnnouncementUpdateTask for each toggle rather than reusing one,
                    // with the host and the flag fixed at construction.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this.host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new AnnouncementUpdateTask(this.host, z).run(c));
                    return kotlin.Unit.INSTANCE;
                case 2:
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this.host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> SetAutoPlayPreferenceKt.setAutoPlayPreference(this.host, z, c));
                    return kotlin.Unit.INSTANCE;
                case 3:
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this.host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> SetMutedPreferenceKt.setMutedPreference(this.host, z, c));
                    return kotlin.Unit.INSTANCE;
                case 4:
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this.host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> SetVibrationPreferenceKt.setVibrationPreference(this.host, z, c));
                    return kotlin.Unit.INSTANCE;
                case 5:
                    // Same auto-play write as kind 2, so either kind yields identical behaviour.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this.host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> SetAutoPlayPreferenceKt.setAutoPlayPreference(this.host, z, c));
                    return kotlin.Unit.INSTANCE;
                case 6:
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this.host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> SetMutedPreferenceKt.setMutedPreference(this.host, z, c));
                    return kotlin.Unit.INSTANCE;
                case 7:
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this.host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> SetVibrationPreferenceKt.setVibrationPreference(this.host, z, c));
                    return kotlin.Unit.INSTANCE;
                case 8:
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this.host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> SetPushEnabledPreferenceKt.setPushEnabledPreference(this.host, z, c));
                    return kotlin.Unit.INSTANCE;
                default:
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this.host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new AnnouncementUpdateTask(this.host, z).run(c));
                    return kotlin.Unit.INSTANCE;
            }
        }
    }
