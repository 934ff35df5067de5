/*
 * Builds ServerSwitcher and ServerManager for tests from the same constructor arguments as the
 * app, so every server test gets one assembly. manager calls switcher with its own db, playlists
 * and settings, so switches write to the stores the calling test inspects. Each call creates its
 * own OkHttp clients, QueueState, NetworkMonitor instances and PlaylistStateBus. Managers built
 * separately share only what the caller passes in.
 */
package com.telvivik.player.data.servers

import android.content.Context
import app.errors.ErrorReporter
import app.player2.QueueState
import app.xtream.ApiFactory
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.account.AccountCache
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkMonitor
import com.telvivik.player.data.network.RelayController
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.weather.WeatherProvider
import dagger.Lazy
import okhttp3.OkHttpClient

/** ServerManager and its switcher wired as the app's DI code does (bindings 55-57). */
object TestServers {
    fun switcher(context: Context, db: TelviVikDatabase, playlists: PlaylistRepository, settings: SettingsRepository) = ServerSwitcher(
        db, db.contractDao(), db.channelDao(), db.daoMarkerA(), db.favoriteDao(), settings,
        AccountCache(playlists, ApiFactory(OkHttpClient(), BackendApis.json), ErrorReporter(context)), QueueState(), OkHttpClient(),
    )

    /**
     * The one networkConfig passed in goes to the health checker, the manager and WeatherProvider
     * alike. The relay stays behind the caller's Lazy, so tests can pass one that throws.
     */
    fun manager(
        context: Context,
        db: TelviVikDatabase,
        playlists: PlaylistRepository,
        hosts: PlaylistHostCache,
        settings: SettingsRepository,
        networkConfig: NetworkConfig,
        relay: Lazy<RelayController>,
    ) = ServerManager(
        hosts, playlists, ServerHealthChecker(OkHttpClient(), BackendApis.json, networkConfig),
        switcher(context, db, playlists, settings), relay, networkConfig, NetworkMonitor(context), settings,
        WeatherProvider(context, OkHttpClient(), networkConfig, NetworkMonitor(context)), PlaylistStateBus(),
    )
}
