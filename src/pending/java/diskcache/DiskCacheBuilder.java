/*
 * Collects cache settings and turns them into a DiskCache. The cache size is either a fraction of
 * the volume holding directory or a fixed value. directory must be set before build is called.
 */
package diskcache;

import okio.FileSystem;
import okio.FileSystems;
import okio.Path;

import android.os.StatFs;

import java.io.File;

import ranges.RangeUtils;

import scheduling.DefaultIoScheduler;
import scheduling.DefaultScheduler;

import v4.Dispatchers;

public final class DiskCacheBuilder {
   public Path directory;
   public final FileSystem fileSystem = FileSystems.SYSTEM;
   public final DefaultIoScheduler dispatcher;
   public long fixedSize;
   /**
    * A positive ratio takes precedence over fixedSize. A ratio of 0 or below makes build use
    * fixedSize, which defaults to 0.
    */
   public double sizeRatio = 0.02;
   public final long minSize = 10L * 1024L * 1024L;
   public final long maxSize = 250L * 1024L * 1024L;

   public DiskCacheBuilder() {
      DefaultScheduler defaultDispatcher = Dispatchers.Default;
      this.dispatcher = DefaultIoScheduler.INSTANCE;
   }

   public final DiskCache build() {
      Path directory = this.directory;
      if (directory == null) {
         throw new IllegalStateException("directory == null");
      }
      long size;
      if (this.sizeRatio > 0.0) {
         // Size the cache as a share of the volume, kept within the bounds.
         try {
            File file = directory.toFile();
            file.mkdir();
            String absolutePath = file.getAbsolutePath();
            StatFs stats = new StatFs(absolutePath);
            // Volume bytes are block count times block size. A 64 GiB volume gives about 1.3 GiB,
            // clamped to 250 MiB, while a 256 MiB volume gives about 5 MiB, raised to 10 MiB.
            size = RangeUtils.coerceIn((long) (this.sizeRatio * stats.getBlockCountLong() * stats.getBlockSizeLong()), this.minSize, this.maxSize);
         } catch (Exception e) {
            // Any exception while creating the directory or reading its volume falls back to
            // minSize.
            size = this.minSize;
         }
      } else {
         size = this.fixedSize;
      }
      FileSystem fileSystem = this.fileSystem;
      DefaultIoScheduler dispatcher = this.dispatcher;
      return new DiskCache(size, dispatcher, fileSystem, directory);
   }
}
