/*
 * Suspension state for MovieMetadataEnricher.fetchBackdropUrl, where L$0, L$1 and label hold the
 * saved locals and the resume point.
 */
package com.telvivik.player.data.metadata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookupContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final MovieMetadataEnricher this$0;

   public LookupContinuation(MovieMetadataEnricher enricher, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = enricher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks a resume, so fetchBackdropUrl reuses this object rather than
      // wrapping a new one.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchBackdropUrl(null, this);
   }
}
