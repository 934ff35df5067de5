/*
 * Suspension state for MetadataFilterCollector.emit that saves one reference and the resume label;
 * invokeSuspend records the result, flags a resume and calls emit again with this object.
 */
package com.telvivik.player.data.metadata;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final MetadataFilterCollector this$0;

   public FetchContinuation(MetadataFilterCollector collector, Continuation continuation) {
      super(continuation);
      this.this$0 = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
