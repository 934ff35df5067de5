/*
 * Suspension state for MovieMetadataEnricher.enrichTitle that holds one saved long, three saved
 * references and the resume label; invokeSuspend stores the result and re-enters enrichTitle.
 */
package com.telvivik.player.data.metadata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheContinuation extends ContinuationImpl {
   long J$0;
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final MovieMetadataEnricher this$0;

   public CacheContinuation(MovieMetadataEnricher enricher, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = enricher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.enrichTitle(null, this);
   }
}
