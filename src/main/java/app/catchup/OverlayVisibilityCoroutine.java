/*
 * A one-shot coroutine body that raises the overlay from HIDDEN to SEEK when the playback UI state
 * reports that playback has ended. It holds two Compose mutable states, reads the first and may
 * write the second. create copies both references into a fresh instance, and invoke runs that
 * copy's invokeSuspend once and returns Unit.
 */
package app.catchup;

import app.player2.PlaybackUiState;

public final class OverlayVisibilityCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final androidx.compose.runtime.MutableState playerState;
   public final androidx.compose.runtime.MutableState overlayState;

   /**
    * super(2, ...) declares the two-argument arity; completion is the continuation resumed when
    * the body finishes.
    */
   public OverlayVisibilityCoroutine(final androidx.compose.runtime.MutableState playerState, final androidx.compose.runtime.MutableState overlayState, final kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.playerState = playerState;
      this.overlayState = overlayState;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) o;
      OverlayVisibilityCoroutine coroutine = (OverlayVisibilityCoroutine) this.create(scope, (kotlin.coroutines.Continuation) o1);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new OverlayVisibilityCoroutine(this.playerState, this.overlayState, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      // show the seek overlay once playback has ended
      if (((PlaybackUiState) this.playerState.getValue()).isEnded()) {
         androidx.compose.runtime.MutableState overlayState = this.overlayState;
         // Only a HIDDEN overlay is changed, so an open BUTTONS or TRACKS overlay stays as it is
         // when playback ends.
         if ((OverlayState) overlayState.getValue() == OverlayState.HIDDEN) {
            overlayState.setValue(OverlayState.SEEK);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
