package app.catchup;

import app.player2.PlaybackUiState;

/**
 * A one-shot coroutine that opens the seek overlay after playback ends.
 */
public final class OverlayVisibilityCoroutine extends c4.i_2 implements j4.e_2 {
   public final O.Y_2 playerState;
   public final O.Y_2 overlayState;

   public OverlayVisibilityCoroutine(final O.Y_2 playerState, final O.Y_2 overlayState, final a4.d_2 completion) {
      super(2, completion);
      this.playerState = playerState;
      this.overlayState = overlayState;
   }

   @Override
   public final Object h(Object o, Object o1) {
      v4.x_2 scope = (v4.x_2) o;
      OverlayVisibilityCoroutine coroutine = (OverlayVisibilityCoroutine) this.p((a4.d_2) o1, scope);
      W3.B_2 unit = W3.B_2.a;
      coroutine.t(unit);
      return unit;
   }

   @Override
   public final a4.d_2 p(a4.d_2 completion, Object value) {
      return new OverlayVisibilityCoroutine(this.playerState, this.overlayState, completion);
   }

   /**
    * Nothing changes unless playback has ended and the overlay is currently hidden.
    */
   @Override
   public final Object t(Object result) {
      P.I_2.B(result);
      // show the seek overlay once playback has ended
      if (((PlaybackUiState) this.playerState.getValue()).isEnded) {
         O.Y_2 overlayState = this.overlayState;
         // Only the hidden state is upgraded; an overlay already showing buttons or tracks is left
         // as it is.
         if ((OverlayState) overlayState.getValue() == OverlayState.HIDDEN) {
            overlayState.setValue(OverlayState.SEEK);
         }
      }

      return W3.B_2.a;
   }
}
