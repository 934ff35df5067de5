/*
 * Carries the state of PairResult.remove across suspensions, including two file handles and a
 * buffered sink. Resuming saves the result, ORs the sign bit into label and calls remove again.
 */
package coroutine;

import app.lambda.ContinuationImpl;

import okio.FileHandle;
import okio.RealBufferedSink;

public final class RemoveContinuation extends ContinuationImpl {
   public FileHandle first;
   public FileHandle second;
   public Object value;
   public RealBufferedSink entry;
   public int label;
   public final PairResult outer;

   public RemoveContinuation(PairResult outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.value = $result;
      this.label |= Integer.MIN_VALUE;
      return this.outer.remove(null, this);
   }
}
