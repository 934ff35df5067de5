/*
 * Finds the downloads directory under the app's getFilesDir and reports the free bytes on its
 * filesystem through StatFs. A failed lookup is reported as zero.
 */
package com.telvivik.player.data.download;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

public final class DownloadStorage {
   public static final int $stable = 8;
   private final Context context;

   public DownloadStorage(Context context) {
      this.context = context;
   }

   public final File getDownloadsDirectory() {
      File directory = new File(this.context.getFilesDir(), "downloads");
      // The result of mkdirs is ignored. Every call creates the directory again if it has been
      // removed, and does nothing if it already exists.
      directory.mkdirs();
      return directory;
   }

   public final long getAvailableSpace() {
      // This holds either the boxed byte count or a Result.Failure that wraps the error.
      Object result;
      try {
         // Going through getDownloadsDirectory means that asking for free space also creates the
         // directory.
         StatFs stat = new StatFs(this.getDownloadsDirectory().getPath());
         result = stat.getAvailableBytes();
      } catch (Throwable e) {
         result = new kotlin.Result.Failure(e);
      }

      // a failed lookup counts as no free space
      Number available = (Number)(result instanceof kotlin.Result.Failure ? 0L : result);
      return available.longValue();
   }
}
