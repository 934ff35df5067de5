/*
 * Suspension state for ChannelSubstitutor.findSubstitute that saves three locals and the resume
 * label; invokeSuspend stores the result, flags a resume and re-enters findSubstitute with this
 * object.
 */
package com.telvivik.player.data.metadata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageFetchContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final ChannelSubstitutor this$0;

   public PageFetchContinuation(ChannelSubstitutor substitutor, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = substitutor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.findSubstitute(null, 0L, this);
   }
}
