/*
 * Flow that routes each upstream value through a MetadataFilterCollector, bound to the enricher,
 * before it reaches the downstream collector.
 */
package com.telvivik.player.data.metadata;

import app.homescreen.FlowWrapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
   final Flow upstream;
   final MovieMetadataEnricher owner;

   public MappedFlow(FlowWrapper upstream, MovieMetadataEnricher owner) {
      this.upstream = upstream;
      this.owner = owner;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // A new filtering collector is built for every collect call, so separate collectors never
      // share one.
      Object result = this.upstream.collect(new MetadataFilterCollector(collector, this.owner), continuation);
      // A suspended upstream passes the marker up unchanged; otherwise Unit signals completion.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         Unit unit = Unit.INSTANCE;
         return unit;
      }
   }
}
