/*
 * Suspension state for MovieMetadataEnricher.processQueue that saves three references and the
 * resume label.
 */
package com.telvivik.player.data.metadata;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final MovieMetadataEnricher this$0;

   public SyncContinuation(MovieMetadataEnricher enricher, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = enricher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // processQueue's return value is discarded, and COROUTINE_SUSPENDED is always returned here
      // instead, so the result is not passed back through this return.
      MovieMetadataEnricher.processQueue(this.this$0, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
