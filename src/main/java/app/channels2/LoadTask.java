/*
 * Wraps a coroutine body whose only effect is setting the shared catchupState int state to 0.
 * invoke clones the task through create with the caller's continuation and runs the body directly,
 * since nothing in it suspends.
 */
package app.channels2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class LoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableIntState catchupState;

   public LoadTask(MutableIntState catchupState, Continuation completion) {
      super(2, completion);
      this.catchupState = catchupState;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      CoroutineScope scope = (CoroutineScope) p1;
      LoadTask task = (LoadTask) this.create(scope, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      return new LoadTask(this.catchupState, $completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // A failed result passed in is rethrown here before the state is touched.
      ResultKt.throwOnFailure($result);
      this.catchupState.setIntValue(0);
      return Unit.INSTANCE;
   }
}
