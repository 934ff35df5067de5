/*
 * Fills a MainActivity's dependency fields from the application-level component once a context
 * becomes available. The listener's onContextAvailable checks and sets the activity's injected
 * flag, reaches the application component through the activity's generated component, and copies
 * six provider results into the activity's fields.
 */
package app.di;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.telvivik.player.MainActivity;
import com.telvivik.player.data.ads.AdRepository;
import com.telvivik.player.data.playlist.PlaylistHostCache;
import com.telvivik.player.data.servers.ServerManager;
import com.telvivik.player.data.telemetry.HeartbeatScheduler;
import app.deeplink.DeepLinkRouter;
import app.drarovio.DraroVioServer;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityInjector
    implements OnContextAvailableListener
     {
  public final MainActivity activity;

  public MainActivityInjector(MainActivity activity) {
    this.activity = activity;
  }

  // Injects the activity's fields the first time it is called.
  @Override
  public final void onContextAvailable(Context context) {
    if (activity.injected) {
      return;
    }

    // Set before any assignment, so a second call returns at the check above even if an earlier
    // call threw partway and left some fields unset.
    activity.injected = true;
    MainActivityEntryPoint componentEntryPoint = (MainActivityEntryPoint) activity.generatedComponent();
    MainActivity content = UnsafeCasts.unsafeCast(activity);
    // The cast requires generatedComponent to return an ActivityComponentImpl; any other type
    // throws ClassCastException before a field is assigned.
    ApplicationComponent applicationComponent = ((ActivityComponentImpl) componentEntryPoint).singleton;
    content.deepLinkRouter = (DeepLinkRouter) applicationComponent.deepLinkRouter.get();
    content.playlistRepository = (PlaylistHostCache) applicationComponent.playlistHostCache.get();
    content.serversRepository = (ServerManager) applicationComponent.serverManager.get();
    content.adManager = (AdRepository) applicationComponent.adRepository.get();
    content.heartbeat = (HeartbeatScheduler) applicationComponent.heartbeatScheduler.get();
    content.draroVio = (DraroVioServer) applicationComponent.draroVioServer.get();
  }
}
