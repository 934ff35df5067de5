package app.channels2;

import app.channels.ResultKt;

import app.lambda.SuspendLambda;

import continuations.Continuation;

import functions.Function2;

import runtime.MutableState;
import runtime.State;

import util.Unit;

import v4.CoroutineScope;

import java.util.List;

/**
 * Back handler: it closes the dialog if one is visible, and otherwise returns to the channel list.
 */
public final class ActionCoroutine extends SuspendLambda implements Function2 {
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
      ActionCoroutine action = (ActionCoroutine) this.create((Continuation) p2, scope);
      Unit unit = Unit.INSTANCE;
      // The body never suspends, so it runs fully within invoke.
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Continuation $completion, Object value) {
      MutableState flagState = this.flagState;
      MutableState screenState = this.screenState;
      return new ActionCoroutine(this.visibleState, this.dialogState, this.pendingState, flagState, screenState, $completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      ResultKt.throwOnFailure($result);
      State visible = this.visibleState;
      List items = ChannelDetailsScreens.DEFAULT_ITEMS;
      // An open dialog is closed first, and the rest of the screen state stays as it is.
      if ((Boolean) visible.getValue()) {
         Boolean hidden = Boolean.FALSE;
         this.dialogState.setValue(hidden);
      } else {
         Boolean hidden = Boolean.FALSE;
         this.pendingState.setValue(hidden);
         ChannelDetailsScreens.setStateFlag(this.flagState, false);
         ScreenMode mode = ScreenMode.CHANNELS;
         this.screenState.setValue(mode);
      }
      return Unit.INSTANCE;
   }
}
