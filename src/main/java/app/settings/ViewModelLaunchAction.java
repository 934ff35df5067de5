/*
 * Zero-argument action that starts a coroutine in the viewModelScope of an
 * AnnouncementPrefsViewModel. Selectors 0 and 2 run AnnouncementSyncerKt.syncAnnouncements, while
 * 1 and every other value run PendingAnnouncementLoaderKt.loadPending. Both receive the same view
 * model and the coroutine's continuation.
 */
package app.settings;

import announcement.actions.AnnouncementSyncerKt;
import announcement.actions.AnnouncementPrefsViewModel;
import announcement.actions.PendingAnnouncementLoaderKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ViewModelLaunchAction implements Function0<Object> {
    public final int selector;
    public final AnnouncementPrefsViewModel owner;

    public ViewModelLaunchAction(AnnouncementPrefsViewModel owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        AnnouncementPrefsViewModel viewModel;
        CoroutineScope scope;
        switch (this.selector) {
            case 0:
                viewModel = this.owner;
                // viewModelScope ties the coroutine to the view model, so clearing the view model
                // cancels any work still running.
                scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                // The context and start arguments are the defaults (EmptyCoroutineContext,
                // CoroutineStart.DEFAULT).
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> AnnouncementSyncerKt.syncAnnouncements(this.owner, c));
                // The Job returned by launch is not kept, so invoke returns before the work
                // completes; each call starts its own coroutine, and none waits for earlier ones.
                return kotlin.Unit.INSTANCE;
            case 1:
                viewModel = this.owner;
                scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> PendingAnnouncementLoaderKt.loadPending(this.owner, c));
                return kotlin.Unit.INSTANCE;
            // Selector 2 repeats selector 0 and launches syncAnnouncements.
            case 2:
                viewModel = this.owner;
                scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> AnnouncementSyncerKt.syncAnnouncements(this.owner, c));
                return kotlin.Unit.INSTANCE;
            // Any selector other than 0, 1 or 2, negative values included, behaves like selector
            // 1.
            default:
                viewModel = this.owner;
                scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> PendingAnnouncementLoaderKt.loadPending(this.owner, c));
                return kotlin.Unit.INSTANCE;
        }
    }
}
