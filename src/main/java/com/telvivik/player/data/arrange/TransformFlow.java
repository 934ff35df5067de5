/*
 * Flow wrapper that collects upstream through a ContentEditGroupCollector wrapping the downstream
 * collector, so each value reaches the caller only as that collector emits it.
 */
package com.telvivik.player.data.arrange;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformFlow implements Flow {
   final Flow upstream;

   public TransformFlow(Flow upstream) {
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Object object = this.upstream.collect(new ContentEditGroupCollector(collector), continuation);
      // Passes the suspension marker up when upstream suspends; otherwise completion is reported
      // as Unit.
      return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
   }
}
