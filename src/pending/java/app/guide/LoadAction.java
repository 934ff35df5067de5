/*
 * Runs a deferred repository task when invoked. It clears the loading flag, builds a
 * PlaybackTextMapper from the resources, the repository's current active state and the error
 * state, and then launches a RecordingStopper coroutine in the view model's scope with that
 * mapper, the repository and the view model. Kind 0 and every other kind go through the same
 * steps. invoke returns as soon as the coroutine is launched and does not wait for it.
 */
package app.guide;

import android.content.res.Resources;

import androidx.lifecycle.ViewModelKt;

import app.data.model.ChannelRepository;

import j4.Function0;

import O.MutableState;

import v4.CoroutineLauncher;

import W3.Unit;

public final class LoadAction implements Function0 {
    /**
     * Set by the caller of the constructor; both switch branches take the same steps, so its value
     * does not change the outcome.
     */
    public final int kind;
    public final MutableState loading;
    public final TvGuideViewModel repository;
    public final ChannelRepository service;
    public final MutableState errorState;
    public final Resources resources;

    public LoadAction(ChannelRepository channelRepository, MutableState mutableState, TvGuideViewModel tvGuideViewModel, Resources resources, MutableState mutableState2, int i) {
        this.kind = i;
        this.service = channelRepository;
        this.loading = mutableState;
        this.repository = tvGuideViewModel;
        this.resources = resources;
        this.errorState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Cleared before the work is launched, so it is already false while the coroutine
                // is still running.
                this.loading.setValue(Boolean.FALSE);
                TvGuideViewModel tvGuideViewModel = this.repository;
                MutableState mutableState = this.errorState;
                ChannelRepository channelRepository = this.service;
                // Read once at this point; the mapper gets this value and does not follow later
                // changes in the repository.
                boolean active = channelRepository.isActive();
                PlaybackTextMapper playbackTextMapper = new PlaybackTextMapper(this.resources, active, mutableState);
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(tvGuideViewModel), null, 0, new RecordingStopper(playbackTextMapper, channelRepository, tvGuideViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                this.loading.setValue(Boolean.FALSE);
                TvGuideViewModel tvGuideViewModel2 = this.repository;
                MutableState mutableState2 = this.errorState;
                ChannelRepository channelRepository2 = this.service;
                boolean active2 = channelRepository2.isActive();
                PlaybackTextMapper playbackTextMapper2 = new PlaybackTextMapper(this.resources, active2, mutableState2);
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(tvGuideViewModel2), null, 0, new RecordingStopper(playbackTextMapper2, channelRepository2, tvGuideViewModel2, null), 3);
                return Unit.INSTANCE;
        }
    }
}
