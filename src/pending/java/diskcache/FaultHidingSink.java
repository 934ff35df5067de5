/*
 * Wraps a sink so IOExceptions never reach the caller. Each failed write, flush or close sets
 * hasErrors and hands the exception to onError instead of throwing.
 */
package diskcache;

import handlers.CacheErrorHandler;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import java.io.IOException;

public final class FaultHidingSink extends ForwardingSink {
   public final CacheErrorHandler onError;
   public boolean hasErrors;

   public FaultHidingSink(Sink sink, CacheErrorHandler onError) {
      super(sink);
      this.onError = onError;
   }

   // After the first failure, incoming data is skipped instead of written.
   @Override
   public final void write(Buffer source, long byteCount) {
      if (this.hasErrors) {
         // Skipping still consumes byteCount bytes from source, so the caller's buffer drains as
         // if the bytes had been written.
         source.skip(byteCount);
      } else {
         try {
            if (false) {
               throw (IOException) null;
            }
            super.write(source, byteCount);
         } catch (IOException e) {
            this.hasErrors = true;
            this.onError.invoke(e);
         }

      }
   }

   @Override
   public final void close() {
      try {
         if (false) {
            throw (IOException) null;
         }
         // close and flush are still attempted after an earlier failure; only write stops
         // forwarding.
         super.close();
      } catch (IOException e) {
         this.hasErrors = true;
         this.onError.invoke(e);
      }

   }

   @Override
   public final void flush() {
      try {
         if (false) {
            throw (IOException) null;
         }
         super.flush();
      } catch (IOException e) {
         this.hasErrors = true;
         this.onError.invoke(e);
      }

   }
}
