/*
 * Shares two state flows, the current ImportProgress and the set of kinds being updated.
 * updateState replaces the progress with a new ImportProgress built from a step, a channel count
 * and a message, and reset puts back a no-argument ImportProgress. setKindUpdating adds or removes
 * one kind through a compare-and-set loop so concurrent callers keep each other's changes.
 */
package com.telvivik.player.data.playlist;

import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.data.model.ImportProgress;
import app.data.model.ImportStep;

import java.util.Set;

public final class PlaylistStateBus {
    public static final int $stable = 8;
    /**
     * The getter hands out this mutable flow itself, so any holder can set the progress directly.
     */
    private final MutableStateFlow<ImportProgress> state = StateFlowKt.MutableStateFlow(new ImportProgress());
    /**
     * The set is replaced, never changed in place: each update builds a new set with plus or
     * minus.
     */
    private final MutableStateFlow<Set<String>> updatingKinds = StateFlowKt.MutableStateFlow(SetsKt.<String>emptySet());

    public final MutableStateFlow<ImportProgress> getState() {
        return state;
    }

    public final MutableStateFlow<Set<String>> getUpdatingKinds() {
        return updatingKinds;
    }

    /**
     * Mask bit 2 takes channels from the current state instead of the argument, bit 4 forces
     * message to null; e.g. mask 6 keeps the old count of 12 while moving to a new step with no
     * message.
     */
    public static void updateState$default(PlaylistStateBus playlistStateBus, ImportStep importStep, int channels, String message, int mask) {
        if ((mask & 2) != 0) {
            channels = playlistStateBus.state.getValue().getChannels();
        }
        if ((mask & 4) != 0) {
            message = null;
        }
        playlistStateBus.state.setValue(new ImportProgress(importStep, channels, message));
    }

    public final void updateState(ImportStep importStep) {
        updateState$default(this, importStep, 0, null, 6);
    }

    public final void updateState(ImportStep importStep, int channels) {
        // Mask 4 uses the given channel count but clears any message.
        updateState$default(this, importStep, channels, null, 4);
    }

    public final void reset() {
        MutableStateFlow<ImportProgress> stateFlow = state;
        ImportProgress importProgress = new ImportProgress();
        stateFlow.setValue(importProgress);
    }

    public final void setKindUpdating(String kind, boolean updating) {
        Set<String> set;
        // Retries until compareAndSet sees the set it read; adding a kind already present or
        // removing one that is absent writes an equal set and returns.
        while (true) {
            MutableStateFlow<Set<String>> $this$update$iv = this.updatingKinds;
            Set<String> current = $this$update$iv.getValue();
            if (updating) {
                set = SetsKt.plus(current, kind);
            } else {
                set = SetsKt.minus(current, kind);
            }
            if ($this$update$iv.compareAndSet(current, set)) {
                return;
            }
        }
    }
}
