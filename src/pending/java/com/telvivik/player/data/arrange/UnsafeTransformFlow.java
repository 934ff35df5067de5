package com.telvivik.player.data.arrange;

import a4.Continuation;
import b4.CoroutineSingletons;
import W3.Unit;
import y4.Flow;
import y4.FlowCollector;

/**
 * Wraps upstream so each value passes through a CustomNameMapFlow before reaching the collector.
 */
public final class UnsafeTransformFlow implements Flow {
   final Flow upstream;

   public UnsafeTransformFlow(z4.n_2 upstream) {
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Object object = this.upstream.collect(new CustomNameMapFlow(collector), continuation);
      // A suspended marker must be passed on unchanged; any other completion reports Unit.
      return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
   }
}
