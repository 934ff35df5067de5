/*
 * Carries the state of a ChannelListState operation across suspensions. Resuming stores the result
 * and re-enters the static ChannelListState.resume.
 */
package coroutine;

import app.lambda.ContinuationImpl;

import okio.RealBufferedSource;

public final class SuspendWrapper extends ContinuationImpl {
   public Object value;
   public int label;
   public ChannelListState owner;
   public RealBufferedSource result;
   public final ChannelListState outer;

   public SuspendWrapper(ChannelListState outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.value = $result;
      // ORing in the sign bit keeps the lower bits, so a label of 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return ChannelListState.resume(this.outer, this);
   }
}
