/*
 * Flow that combines the given flows, keeping one Map slot per source and merging the latest
 * values with MergeMetadataMaps before emitting to the collector.
 */
package com.telvivik.player.data.metadata;

import flowutil.FlowUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombinedFlow implements Flow {
   final Flow[] flowArray;

   public CombinedFlow(Flow[] flows) {
      this.flowArray = flows;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Flow[] flows = this.flowArray;
      // FlowArrayFactory sizes the value array to flows.length, so every source has a slot.
      Object result = FlowUtils.combine(continuation, new FlowArrayFactory(flows), new MergeMetadataMaps(3, null), collector, flows);
      // A suspended combine passes the suspension marker up unchanged; otherwise collection has
      // finished and Unit is returned.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         Unit unit = Unit.INSTANCE;
         return unit;
      }
   }
}
