package com.telvivik.player.data.playlist;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.StateFlow;
import app.data.model.ImportStep;
import com.telvivik.player.data.repository.PlaylistRepository;

/*
 * Starts playlist refreshes on a background scope and exposes their progress
 * through the shared state bus.
 */
public final class PlaylistSyncController {
    public static final int $stable = 8;
    private final PlaylistRepository playlistRepository;
    private final PlaylistStateBus bus;
    private final CoroutineScope scope;
    private final StateFlow progress;

    public PlaylistSyncController(PlaylistRepository playlistRepository, PlaylistStateBus bus) {
        this.playlistRepository = playlistRepository;
        this.bus = bus;
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        // The scope lives as long as this controller and runs its work on the IO dispatcher.
        this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
        // Progress is the bus state itself, so observers also see updates made outside this class.
        this.progress = bus.getState();
    }

    public static final PlaylistRepository getPlaylistRepository(PlaylistSyncController playlistSyncController) {
        return playlistSyncController.playlistRepository;
    }

    public static final PlaylistStateBus getBus(PlaylistSyncController playlistSyncController) {
        return playlistSyncController.bus;
    }

    public final StateFlow getProgress() {
        return this.progress;
    }

    public final void refresh(long playlistId) {
        // Reset comes first, so the leftover channel count from the last run is not carried into
        // CONNECTING.
        this.bus.reset();
        // Mask 6 means defaults for channels and message; after the reset that is the fresh
        // ImportProgress count with a null message.
        PlaylistStateBus.updateState$default(this.bus, ImportStep.CONNECTING, 0, null, 6);
        // Returns at once; the refresh runs on the scope and reports through the bus.
        BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshLambda(this, playlistId, null));
    }
}
