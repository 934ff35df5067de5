/*
 * A Flow that wraps another one: collecting it collects the upstream flow through a
 * SettingsCollector built from the downstream collector and the repository, so every upstream
 * value passes through that collector first.
 */
package com.telvivik.player.data.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SettingsFlowTransform implements Flow {
    final Flow $this_unsafeTransform$inlined;
    final SettingsRepository this$0;

    public SettingsFlowTransform(Flow flow, SettingsRepository repository) {
        this.$this_unsafeTransform$inlined = flow;
        this.this$0 = repository;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object obj = this.$this_unsafeTransform$inlined.collect(new SettingsCollector(flowCollector, this.this$0), continuation);
        // The suspension marker is passed through unchanged; any other completion is reported as
        // Unit.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }
}
