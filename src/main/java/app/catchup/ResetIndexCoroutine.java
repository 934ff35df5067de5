/*
 * A one-shot coroutine body that sets the shared tab index back to 0 each time it runs. invoke
 * builds a fresh copy through create that holds the same MutableIntState, then runs its
 * invokeSuspend once and returns Unit.
 */
package app.catchup;

public final class ResetIndexCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final androidx.compose.runtime.MutableIntState tabIndex;

   public ResetIndexCoroutine(final androidx.compose.runtime.MutableIntState tabIndex, final kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.tabIndex = tabIndex;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) o;
      ResetIndexCoroutine coroutine = (ResetIndexCoroutine) this.create(scope, (kotlin.coroutines.Continuation) o1);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new ResetIndexCoroutine(this.tabIndex, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resumed result carries a failure, before any state is touched.
      kotlin.ResultKt.throwOnFailure(result);
      // There is no suspension point, so the reset completes synchronously inside invoke.
      this.tabIndex.setIntValue(0);
      return kotlin.Unit.INSTANCE;
   }
}
