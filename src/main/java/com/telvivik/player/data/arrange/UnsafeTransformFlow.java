/*
 * Flow wrapper that collects upstream through a CustomNameMapFlow wrapping the downstream
 * collector, so downstream receives only what that wrapper emits.
 */
package com.telvivik.player.data.arrange;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class UnsafeTransformFlow implements Flow {
   final Flow upstream;

   public UnsafeTransformFlow(Flow upstream) {
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Object object = this.upstream.collect(new CustomNameMapFlow(collector), continuation);
      // Passes the suspension marker up when upstream suspends; otherwise completion is reported
      // as Unit.
      return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
   }
}
