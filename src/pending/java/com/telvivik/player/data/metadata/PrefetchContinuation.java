/*
 * Suspension state for MovieMetadataEnricher.retryWithBackoff that saves an int, two references
 * and the resume label; invokeSuspend stores the result, flags a resume and re-enters
 * retryWithBackoff.
 */
package com.telvivik.player.data.metadata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefetchContinuation extends ContinuationImpl {
   int I$0;
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final MovieMetadataEnricher this$0;

   public PrefetchContinuation(MovieMetadataEnricher enricher, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = enricher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.retryWithBackoff(null, this);
   }
}
