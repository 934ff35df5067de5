package com.telvivik.player.data.settings;

import W3.Unit;
import a4.Continuation;
import b4.CoroutineSingletons;
import y4.Flow;
import y4.FlowCollector;

public final class SettingsFlowTransform implements Flow {
    final Flow $this_unsafeTransform$inlined;
    final SettingsRepository this$0;

    public SettingsFlowTransform(Flow flow, SettingsRepository repository) {
        this.$this_unsafeTransform$inlined = flow;
        this.this$0 = repository;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Every collect wraps the downstream collector in a fresh SettingsCollector bound to the
        // repository.
        Object obj = this.$this_unsafeTransform$inlined.collect(new SettingsCollector(flowCollector, this.this$0), continuation);
        // Passing COROUTINE_SUSPENDED through lets the caller suspend; any other value means
        // collection finished, so Unit is returned.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }
}
