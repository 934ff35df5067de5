package com.telvivik.player.data.arrange;

import a4.Continuation;
import b4.CoroutineSingletons;
import W3.Unit;
import y4.Flow;
import y4.FlowCollector;

/**
 * Wraps upstream so each value passes through a ContentEditGroupCollector before reaching the
 * collector.
 */
public final class TransformFlow implements Flow {
   final Flow upstream;

   public TransformFlow(Flow upstream) {
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Object object = this.upstream.collect(new ContentEditGroupCollector(collector), continuation);
      // A suspended marker is passed on as is so the caller suspends too; otherwise collection
      // finished with Unit.
      return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
   }
}
