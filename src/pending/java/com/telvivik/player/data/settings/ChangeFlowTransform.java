/*
 * Wraps a Flow so that collecting it feeds every upstream value to a SettingChangeFilter around
 * the downstream collector. The suspension marker is returned as is, and any other completion as
 * Unit.
 */
package com.telvivik.player.data.settings;

import W3.Unit;
import a4.Continuation;
import b4.CoroutineSingletons;
import y4.Flow;
import y4.FlowCollector;

public final class ChangeFlowTransform implements Flow {
    final Flow $this_unsafeTransform$inlined;

    public ChangeFlowTransform(Flow flow) {
        this.$this_unsafeTransform$inlined = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object obj = this.$this_unsafeTransform$inlined.collect(new SettingChangeFilter(flowCollector), continuation);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }
}
