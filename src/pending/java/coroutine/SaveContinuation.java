/*
 * Carries the state of PairSuccess.save across suspensions. Resuming records the result in the
 * result field rather than value, then sets the sign bit of label and calls save again.
 */
package coroutine;

import app.lambda.ContinuationImpl;

import okio.Path;

public final class SaveContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Object value;
   public Path entry;
   public Object key;
   public PairSuccess store;
   public final PairSuccess outer;

   public SaveContinuation(PairSuccess outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.outer.save(null, this);
   }
}
