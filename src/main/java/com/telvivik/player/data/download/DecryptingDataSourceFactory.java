/*
 * A Media3 DataSource.Factory that gives each caller a new DecryptingDataSource over the same
 * file, key and iv. Each source keeps its own file handle, cipher and scratch buffer, so separate
 * sources never share read position.
 */
package com.telvivik.player.data.download;

import androidx.media3.datasource.DataSource;

import java.io.File;

public final class DecryptingDataSourceFactory implements DataSource.Factory {
   public static final int $stable = 8;
   private final File file;
   private final byte[] key;
   private final byte[] iv;

   public DecryptingDataSourceFactory(File file, byte[] key, byte[] iv) {
      this.file = file;
      this.key = key;
      this.iv = iv;
   }

   @Override
   public final DataSource createDataSource() {
      return (DataSource)(new DecryptingDataSource(this.file, this.key, this.iv));
   }
}
