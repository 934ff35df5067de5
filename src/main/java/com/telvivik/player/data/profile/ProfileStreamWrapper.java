/*
 * Stacks a ProfileFlagFlowMapper on a ProfileFlowWrapper, so upstream values pass through
 * ProfileEntityFlowMapper first, then through ProfileFlagFlowMapper, and then reach the downstream
 * collector.
 */
package com.telvivik.player.data.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProfileStreamWrapper implements Flow {
    final Flow $this_unsafeTransform$inlined;

    public ProfileStreamWrapper(ProfileFlowWrapper profileFlowWrapper) {
        this.$this_unsafeTransform$inlined = profileFlowWrapper;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A suspension marker is passed back unchanged; completion is reported as Unit.
        Object cObj = this.$this_unsafeTransform$inlined.collect(new ProfileFlagFlowMapper(flowCollector), continuation);
        return cObj == CoroutineSingletons.COROUTINE_SUSPENDED ? cObj : Unit.INSTANCE;
    }
}
