/*
 * Keeps the state PairSuccess.load needs between suspensions. Resuming stores the result, sets the
 * sign bit of label and re-enters load with a null first argument.
 */
package coroutine;

import app.lambda.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public Object value;
   public int label;
   public ChannelListState cursor;
   public boolean done;
   public PairSuccess store;
   public final PairSuccess outer;

   public LoadContinuation(PairSuccess outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.value = $result;
      this.label |= Integer.MIN_VALUE;
      return this.outer.load(null, this);
   }
}
