/*
 * Holds a file system and a PlaylistSection, always paired with MessageKey.INSTANCE as the
 * dispatcher. It also holds a flow object built around a MatchChannelContinuation bound to this
 * instance.
 */
package coroutine;

import sections.PlaylistSection;

import okio.FileSystem;

import androidx.lifecycle.SharedHelpers;

import functions.Function2;

import util.SynchronizedLazyImpl;

import java.util.LinkedHashSet;

public final class DataSource2 {
   public final FileSystem fileSystem;
   public final PlaylistSection logger;
   public final Function2 dispatcher;
   public final SynchronizedLazyImpl flow;
   /**
    * activeFiles and lock are static, so every instance shares one insertion-ordered set and one
    * SharedHelpers value.
    */
   public static final LinkedHashSet activeFiles;
   public static final SharedHelpers lock;

   public DataSource2(FileSystem fileSystem, PlaylistSection logger) {
      Function2 dispatcher = MessageKey.INSTANCE;
      this.fileSystem = fileSystem;
      this.dispatcher = dispatcher;
      this.logger = logger;
      this.flow = new SynchronizedLazyImpl(new MatchChannelContinuation(this, 0));
   }

   static {
      LinkedHashSet files = new LinkedHashSet();
      activeFiles = files;
      lock = new SharedHelpers(18);
   }
}
