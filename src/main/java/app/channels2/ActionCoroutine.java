/*
 * Runs a one-shot coroutine body that closes whichever layer is open. When the visible state is
 * true it only clears the dialog state. Otherwise it clears the pending state, writes false
 * through ChannelDetailsScreens.writeFlag and switches the screen state to CHANNELS. The five
 * MutableState fields are captured at construction and shared with their owner, so writes here
 * show up there. invoke builds a fresh copy through create and runs its body at once, since the
 * body never suspends.
 */
package app.channels2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class ActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState visibleState;
   public final MutableState dialogState;
   public final MutableState pendingState;
   public final MutableState flagState;
   public final MutableState screenState;

   public ActionCoroutine(MutableState visibleState, MutableState dialogState, MutableState pendingState, MutableState flagState, MutableState screenState, Continuation completion) {
      super(2, completion);
      this.visibleState = visibleState;
      this.dialogState = dialogState;
      this.pendingState = pendingState;
      this.flagState = flagState;
      this.screenState = screenState;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      CoroutineScope scope = (CoroutineScope) p1;
      // A new instance per call keeps the captured states but gets the caller's continuation.
      ActionCoroutine action = (ActionCoroutine) this.create(scope, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      MutableState flagState = this.flagState;
      MutableState screenState = this.screenState;
      return new ActionCoroutine(this.visibleState, this.dialogState, this.pendingState, flagState, screenState, $completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      ResultKt.throwOnFailure($result);
      State visible = this.visibleState;
      // The unboxing cast fails with a ClassCastException for a non-Boolean value and a
      // NullPointerException for null.
      if ((Boolean) visible.getValue()) {
         Boolean hidden = Boolean.FALSE;
         this.dialogState.setValue(hidden);
      } else {
         Boolean hidden = Boolean.FALSE;
         this.pendingState.setValue(hidden);
         ChannelDetailsScreens.writeFlag(this.flagState, false);
         ListScreenType mode = ListScreenType.CHANNELS;
         this.screenState.setValue(mode);
      }
      return Unit.INSTANCE;
   }
}
