package com.telvivik.player.data.profile;

import com.telvivik.player.data.local.dao.DaoMarker3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Exposes the active profile id and a kids flag that only emits when the value changes.
 */
public final class ProfileStateHolder {
    public static final int $stable = 8;
    private final ProfileRepository prefs;
    private final DaoMarker3 profileDao;
    private final Flow id;
    private final Flow profile;
    private final Flow isKids;

    public ProfileStateHolder(ProfileRepository prefs, DaoMarker3 profileDao) {
        super();
        this.prefs = prefs;
        this.profileDao = profileDao;
        this.id = prefs.getActiveId();
        // transformLatest drops the lookup for an old id as soon as a new id arrives.
        Flow byId = FlowKt.transformLatest(id, new ProfileByIdCoroutine(null, this));
        this.profile = new ProfileFlow(byId);
        this.isKids = FlowKt.distinctUntilChanged(new ProfileStreamWrapper((ProfileFlow) profile));
    }

    public static final DaoMarker3 getProfileDao(ProfileStateHolder arg0) {
        return arg0.profileDao;
    }

    /**
     * Suspends until the active id stream yields its first value.
     */
    public final Object awaitProfileId(ContinuationImpl arg2) {
        return FlowKt.first(prefs.getActiveId(), arg2);
    }

    public final Flow getId() {
        return this.id;
    }

    public final Flow getIsKids() {
        return this.isKids;
    }
}
