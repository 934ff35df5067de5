/*
 * Resume frame for PlaylistEntitiesFlowMapper.m, with L$0 preserving one value between
 * suspensions. t stores the result, sets label's high bit so m knows it is resuming, then calls m
 * with this frame.
 */
package com.telvivik.player.data.repository;

import app.lambda.c_2;

public final class ResultMappingContinuation extends c_2 {
   Object L$0;
   int label;
   Object result;
   final PlaylistEntitiesFlowMapper this$0;

   public ResultMappingContinuation(PlaylistEntitiesFlowMapper owner, a4.d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.m(null, this);
   }
}
