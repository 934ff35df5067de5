/*
 * Serves a local file to a Media3 player and decrypts it as it is read. open() seeks to the
 * requested position, builds a cipher for that position with AesCtrCipher.createCtrCipher, and
 * works out how many bytes may be read. read() pulls at most 64 KiB at a time into a reused
 * scratch buffer, then runs those bytes through the cipher into the caller's buffer. close()
 * releases the file and the cipher and ends the transfer. read() relies on the file handle and
 * cipher that open() installs, so calls must go open, then reads, then close.
 */
package com.telvivik.player.data.download;

import android.net.Uri;

import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public final class DecryptingDataSource extends BaseDataSource {
   public static final int $stable = 8;
   private final File file;
   private final byte[] key;
   private final byte[] iv;
   private RandomAccessFile raf;
   private long bytesRemaining;
   private Uri uri;
   /**
    * This scratch buffer of 65536 bytes caps how much one read() takes from disk. It is reused on
    * every call, so reads allocate nothing.
    */
   private final byte[] raw;
   /**
    * This flag is set only once open() has fully succeeded, so close() calls transferEnded exactly
    * once and only for a transfer that started.
    */
   private boolean opened;
   private Cipher cipher;

   public DecryptingDataSource(File file, byte[] key, byte[] iv) {
      // Passing false tells BaseDataSource that this source is not network-backed when it reports
      // to transfer listeners.
      super(false);
      this.file = file;
      this.key = key;
      this.iv = iv;
      this.raw = new byte[65536];
   }

   @Override
   public final Uri getUri() {
      return this.uri;
   }

   @Override
   public final long open(DataSpec dataSpec) throws IOException {
      // transferInitializing must run before transferStarted. A failure after this point leaves
      // the transfer initialized but never started.
      this.uri = dataSpec.uri;
      this.transferInitializing(dataSpec);

      RandomAccessFile file;
      // A missing or unreadable file is rethrown as IOException with the cause attached. Because
      // opened stays false, a later close() skips transferEnded.
      try {
         file = new RandomAccessFile(this.file, "r");
      } catch (IOException e) {
         throw new IOException("download file unreadable", e);
      }

      long fileLength = file.length();
      // A position equal to the file length is allowed and yields zero bytes remaining. Only a
      // start beyond the end fails, and the file is closed before throwing.
      if (dataSpec.position > fileLength) {
         file.close();
         throw new IOException("position past end of file");
      }

      // The handle is stored only after the position check passes. A rejected open has already
      // closed it above.
      file.seek(dataSpec.position);
      this.raf = file;
      // the cipher is set up for the start position so reads decrypt from there
      this.cipher = AesCtrCipher.createCtrCipher(this.key, this.iv, dataSpec.position);
      // A length of -1 is Media3's unset length and means read to the end of the file. Otherwise
      // the requested length is clipped to what the file holds. For example, length 5000 at
      // position 9000 in a 10000-byte file gives 1000.
      if (dataSpec.length == -1L) {
         this.bytesRemaining = fileLength - dataSpec.position;
      } else {
         this.bytesRemaining = Math.min(dataSpec.length, fileLength - dataSpec.position);
      }

      this.opened = true;
      this.transferStarted(dataSpec);
      // The resolved length is returned, which is 0 when the position sits exactly at the end of
      // the file.
      return this.bytesRemaining;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      // A zero-length request returns 0 before the end-of-data check, even when nothing remains.
      if (length == 0) {
         return 0;
      } else if (this.bytesRemaining == 0L) {
         return -1;
      } else {
         // The read takes the smallest of the caller's length, the bytes still allowed, and the
         // buffer size. For example, length 100000 with 30000 remaining reads 30000.
         int toRead = (int)Math.min((long)length, Math.min(this.bytesRemaining, (long)this.raw.length));
         int read = this.raf.read(this.raw, 0, toRead);
         // Reaching the end of the file before bytesRemaining hits zero ends the stream early with
         // -1.
         if (read <= 0) {
            return -1;
         } else {
            int decrypted;
            try {
               // The cipher writes straight into buffer at offset. The bookkeeping below counts
               // read, the bytes taken from the file, while the method returns the count that
               // update produced.
               decrypted = this.cipher.update(this.raw, 0, read, buffer, offset);
            } catch (ShortBufferException e) {
               // ShortBufferException is checked but read() declares only IOException, so it is
               // rethrown as is, without wrapping.
               throw sneakyThrow(e);
            }

            this.bytesRemaining -= (long)read;
            this.bytesTransferred(read);
            return decrypted;
         }
      }
   }

   @Override
   public final void close() throws IOException {
      // Every field is cleared in the finally block, so even if raf.close() throws, the source is
      // left reset and the transfer is ended.
      this.uri = null;

      try {
         RandomAccessFile raf = this.raf;
         if (raf != null) {
            raf.close();
         }
      } finally {
         this.raf = null;
         this.cipher = null;
         if (this.opened) {
            this.opened = false;
            this.transferEnded();
         }

      }
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so the original exception object is thrown unchanged. The
      // method never returns normally.
      throw (T) thrown;
   }
}
