/*
 * Exposes the active profile as flows built on ProfileRepository's active-id flow. Each new id
 * starts a profile lookup through ProfileByIdCoroutine, the lookup output is wrapped as the
 * profile flow, and the kids flag is derived from that flow with consecutive repeats dropped.
 */
package com.telvivik.player.data.profile;

import com.telvivik.player.data.local.dao.ProfileDao;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ProfileStateHolder {
    public static final int $stable = 8;
    private final ProfileRepository prefs;
    private final ProfileDao profileDao;
    private final Flow<Long> id;
    private final Flow profile;
    private final Flow isKids;

    public ProfileStateHolder(ProfileRepository prefs, ProfileDao profileDao) {
        super();
        this.prefs = prefs;
        this.profileDao = profileDao;
        this.id = prefs.getActiveId();
        // transformLatest cancels the lookup for the previous id when a newer id arrives, so a
        // slow lookup for an old id cannot emit after a switch.
        Flow byId = FlowKt.transformLatest(id, (collector, pid, cont) -> ProfileByIdCoroutineKt.ProfileByIdCoroutine(collector, pid, this, cont));
        this.profile = new ProfileFlowWrapper(byId);
        this.isKids = FlowKt.distinctUntilChanged(new ProfileStreamWrapper((ProfileFlowWrapper) profile));
    }

    /**
     * Static accessor that gives code outside the class the private DAO.
     */
    public static final ProfileDao getProfileDao(ProfileStateHolder arg0) {
        return arg0.profileDao;
    }

    public final Object awaitProfileId(Continuation<? super Long> arg2) {
        // Calls prefs.getActiveId() again instead of reusing the id field, and suspends until that
        // flow's first value.
        return FlowKt.first(prefs.getActiveId(), arg2);
    }

    public final Flow<Long> getId() {
        return this.id;
    }

    public final Flow getIsKids() {
        return this.isKids;
    }
}
