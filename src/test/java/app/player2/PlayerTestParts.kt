/*
 * Assembles the network-side objects the player view models need, the same way the app's
 * dependency setup does, with no relay backend. serverManager and the relay refer to each other
 * through dagger Lazy wrappers, and the relay field is only set when relaySuggestions is first
 * built. So playbackFactory, which builds relaySuggestions, has to run before anything asks
 * serverManager's Lazy for the relay.
 */
package app.player2

import android.content.Context
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkMonitor
import com.telvivik.player.data.network.RelayController
import com.telvivik.player.data.network.RelaySuggestionManager
import com.telvivik.player.data.network.V2RayRelay
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.servers.ServerManager
import com.telvivik.player.data.servers.TestServers
import com.telvivik.player.data.settings.SettingsRepository
import dagger.Lazy
import device.DeviceIdProvider
import okhttp3.OkHttpClient

/** The network-side collaborators the player view models take, wired as the DI code wires them (no relay backend). */
class PlayerTestParts(private val context: Context, private val db: TelviVikDatabase, private val playlists: PlaylistRepository, private val settings: SettingsRepository) {
    private val networkConfig = NetworkConfig()
    /**
     * Reading relay before relaySuggestions has been initialised throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var relay: RelayController
    val serverManager: ServerManager by lazy {
        TestServers.manager(context, db, playlists, TestPlaylists.hostCache(context, db), settings, networkConfig, Lazy { relay })
    }
    /**
     * A getter, so every read builds a new switcher.
     */
    val serverSwitcher get() = TestServers.switcher(context, db, playlists, settings)
    private val relaySuggestions by lazy {
        relay = RelayController(null, V2RayRelay(context, networkConfig), settings, DeviceIdProvider(context), playlists, Lazy { serverManager }, OkHttpClient())
        RelaySuggestionManager(settings, relay, NetworkMonitor(context))
    }

    /**
     * Each call builds a new factory with its own OkHttpClient, but they all share this instance's
     * networkConfig and relaySuggestions.
     */
    fun playbackFactory() = PlaybackFactory(context, OkHttpClient(), networkConfig, app.device.DeviceInfo2(context), app.device.DeviceCapabilities(), relaySuggestions, settings)
}
