/*
 * Runs cache housekeeping as a coroutine body under the cache lock. Nothing happens unless the
 * cache is initialized and not closed. Otherwise it trims to size and rebuilds the journal once
 * 2000 operations have accumulated. Failures are recorded in trimFailed and rebuildFailed instead
 * of propagating.
 */
package diskcache;

import app.channels.ResultKt;

import app.lambda.SuspendLambda;

import continuations.Continuation;

import functions.Function2;

import okio.BlackholeSink;
import okio.RealBufferedSink;

import util.Unit;

import v4.CoroutineScope;

import java.io.IOException;

public final class TrimJob extends SuspendLambda implements Function2 {
   public final BuildEntriesContinuation cache;

   public TrimJob(BuildEntriesContinuation cache, Continuation completion) {
      super(2, completion);
      this.cache = cache;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      CoroutineScope scope = (CoroutineScope) p1;
      // A fresh job bound to the same cache runs immediately with Unit as its result.
      return ((TrimJob) this.create((Continuation) p2, scope)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Continuation $completion, Object value) {
      return new TrimJob(this.cache, $completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      ResultKt.throwOnFailure($result);
      BuildEntriesContinuation cache = this.cache;
      synchronized (cache) {
         if (!cache.initialized || cache.closed) {
            return Unit.INSTANCE;
         }
         try {
            if (false) {
               throw (IOException) null;
            }
            cache.trimToSize();
         } catch (IOException e) {
            // A trim failure is only flagged, so the rebuild check below still runs.
            cache.trimFailed = true;
         }

         try {
            if (false) {
               throw (IOException) null;
            }
            // An operationCount of 1999 skips the rebuild; 2000 or more triggers it.
            if (cache.operationCount >= 2000) {
               cache.rebuildJournal();
            }
         } catch (IOException e) {
            // Journal writes are discarded until the next successful rebuild.
            cache.rebuildFailed = true;
            BlackholeSink sink = new BlackholeSink();
            cache.journalWriter = new RealBufferedSink(sink);
         }
      }

      return Unit.INSTANCE;
   }
}
