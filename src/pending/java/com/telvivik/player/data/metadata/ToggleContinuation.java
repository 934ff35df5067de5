/*
 * Suspension state for MovieMetadataEnricher.searchTitle that saves a boolean, one reference and
 * the resume label; invokeSuspend stores the result and re-enters searchTitle with null and false.
 */
package com.telvivik.player.data.metadata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
   boolean Z$0;
   Object L$0;
   int label;
   Object result;
   final MovieMetadataEnricher this$0;

   public ToggleContinuation(MovieMetadataEnricher enricher, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = enricher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.searchTitle(null, false, this);
   }
}
