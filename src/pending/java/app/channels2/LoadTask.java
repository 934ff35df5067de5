package app.channels2;

import app.channels.ResultKt;

import app.lambda.SuspendLambda;

import continuations.Continuation;

import runtime.MutableIntState;

import functions.Function2;

import util.Unit;

import v4.CoroutineScope;

import java.util.List;

/**
 * Effect coroutine that resets the catch-up index.
 */
public final class LoadTask extends SuspendLambda implements Function2 {
   public final MutableIntState catchupState;

   public LoadTask(MutableIntState catchupState, Continuation completion) {
      super(2, completion);
      this.catchupState = catchupState;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      CoroutineScope scope = (CoroutineScope) p1;
      LoadTask task = (LoadTask) this.create((Continuation) p2, scope);
      Unit unit = Unit.INSTANCE;
      // Runs to completion on the spot and never suspends, so Unit is returned directly.
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Continuation $completion, Object value) {
      return new LoadTask(this.catchupState, $completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      ResultKt.throwOnFailure($result);
      List items = ChannelDetailsScreens.DEFAULT_ITEMS;
      // Resets the selection to the first item.
      this.catchupState.setIntValue(0);
      return Unit.INSTANCE;
   }
}
