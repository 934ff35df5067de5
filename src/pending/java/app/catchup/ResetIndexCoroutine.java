package app.catchup;

/**
 * A one-shot coroutine that resets the tab index to 0.
 */
public final class ResetIndexCoroutine extends c4.i_2 implements j4.e_2 {
   public final O.c0_2 tabIndex;

   public ResetIndexCoroutine(final O.c0_2 tabIndex, final a4.d_2 completion) {
      super(2, completion);
      this.tabIndex = tabIndex;
   }

   @Override
   public final Object h(Object o, Object o1) {
      v4.x_2 scope = (v4.x_2) o;
      // Builds a fresh instance for this completion and runs it immediately with Unit.
      ResetIndexCoroutine coroutine = (ResetIndexCoroutine) this.p((a4.d_2) o1, scope);
      W3.B_2 unit = W3.B_2.a;
      coroutine.t(unit);
      return unit;
   }

   @Override
   public final a4.d_2 p(a4.d_2 completion, Object value) {
      return new ResetIndexCoroutine(this.tabIndex, completion);
   }

   @Override
   public final Object t(Object result) {
      // Runs before the reset, so the tab index is not changed when `B` throws on the result.
      P.I_2.B(result);
      this.tabIndex.i(0);
      return W3.B_2.a;
   }
}
