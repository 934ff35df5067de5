/*
 * Wraps an upstream flow so that every collector receives its values through a PrefsFlowMapper
 * placed around it.
 */
package com.telvivik.player.data.announcement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Maps the raw preferences flow to announcement prefs.
public final class AnnouncementPrefsFlow implements Flow {
    final Flow $this_unsafeTransform$inlined;

    public AnnouncementPrefsFlow(Flow flow) {
        this.$this_unsafeTransform$inlined = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each collect call collects the upstream again. The suspension marker is passed back
        // unchanged, and any other completion becomes Unit.
        Object objCollect = this.$this_unsafeTransform$inlined.collect(new PrefsFlowMapper(collector), continuation);
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }
}
