package com.telvivik.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.channels.UiUtils
import app.channels.WindowInsetsControllerApi30
import app.deeplink.DeepLinkRouter
import app.di.Keys
import app.di.playlistAdWarmup
import app.di.startedLifecycleLauncher
import app.sync.ComposeContentHost
import app.ui.EdgeToEdgeHelper
import app.ui.SystemBarStyles
import app.ui.layout.Duration
import com.telvivik.player.data.ads.AdRepository
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.servers.ServerManager
import com.telvivik.player.data.telemetry.HeartbeatScheduler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var deepLinkRouter: DeepLinkRouter
    @Inject lateinit var playlistRepository: PlaylistHostCache
    @Inject lateinit var serversRepository: ServerManager
    @Inject lateinit var adManager: AdRepository
    @Inject lateinit var heartbeat: HeartbeatScheduler
    /** Phone-as-remote control; started and stopped with the activity, on TV only. */
    @Inject lateinit var draroVio: app.drarovio.DraroVioServer

    var isTv: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Warmup runs in lifecycleScope so it does not block onCreate and is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            playlistAdWarmup(this@MainActivity)
        }
        // Server probing runs while the activity is started.
        lifecycleScope.launch { startedLifecycleLauncher(this@MainActivity) }

        // Handles the deep link from the launch intent. Links arriving while the activity exists
        // come through onNewIntent.
        deepLinkRouter.handleDeepLink(intent?.data)

        // Treated as a TV unless it is a touchscreen device without TV UI mode or leanback.
        val isTelevision = (resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
            Configuration.UI_MODE_TYPE_TELEVISION
        val hasLeanback = packageManager.hasSystemFeature("android.software.leanback")
        val hasTouchscreen = packageManager.hasSystemFeature("android.hardware.touchscreen")
        // Any one signal makes this a TV. A device without a touchscreen can only be driven by
        // remote or D-pad, so it gets the TV path.
        isTv = isTelevision || hasLeanback || !hasTouchscreen

        // UiUtils.setLightStatusBars reads window.insetsController, which is the decor view's: make
        // the decor before it (PhoneWindow has none until getDecorView or setContentView).
        window.decorView
        if (isTv) {
            // Lock landscape on TV.
            @Suppress("SourceLockedOrientationActivity")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            UiUtils.setLightStatusBars(window, false)
            WindowInsetsControllerApi30(window, window.decorView).let {
                it.release()
                it.reload()
            }
            EdgeToEdgeHelper.enable(this, SystemBarStyles.tv)
        } else {
            // Handset path: leave full-screen mode.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

            UiUtils.setLightStatusBars(window , false)
            WindowInsetsControllerApi30(window, window.decorView).hideBars()
            EdgeToEdgeHelper.enable(this, SystemBarStyles.handset)
        }
        // The root screen (app.screens.RootScreen): the profile/PIN gate and the app behind it.
        ComposeContentHost.setComposeContent(this, Keys.keyOne)



    }



    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent() calls see this intent, not the launch
        // one.
        setIntent(intent)  // actualiza el Intent subyacente
        deepLinkRouter.handleDeepLink(intent.data)
    }

    override fun onResume() {
        super.onResume()
        // Only contact the server when its URL is set.
        if ("http://203.0.113.10/portal/".isNotBlank()) {
            // Refreshes servers each time the activity returns to the foreground. The job is
            // cancelled with the lifecycle.
            lifecycleScope.launch {
                serversRepository.checkAll(false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Mark the activity as in the foreground.
        Duration.isForeground = true
        // Start the telemetry heartbeat.
        heartbeat.start()

        // Phone remote runs only on TV while the activity is visible.
        if (isTv) {
            // A weak reference keeps the remote server from holding a stopped activity in memory.
            draroVio.activityRef = java.lang.ref.WeakReference(this)
            draroVio.discoveryActive = true
            draroVio.deviceName = draroVio.readDeviceName()
            // The server starts off the main thread. It runs from onStart to onStop only.
            draroVio.runAsync { draroVio.refresh() }
        }
    }

    override fun onStop() {
        // Mark the activity as no longer in the foreground.
        Duration.isForeground = false
        // The heartbeat stops together with the foreground flag, so it only runs while the
        // activity is started.
        heartbeat.stop()

        if (isTv) {
            // Turns off discovery and drops the activity reference before the async shutdown, so
            // the server stops reaching this activity.
            draroVio.discoveryActive = false
            draroVio.activityRef = null
            draroVio.volumeController.cancel()
            // Saves the volume state before stopping the server, in that order, on a background
            // task.
            draroVio.runAsync {
                draroVio.volumeController.saveStateOnBackground()
                draroVio.stopServer()
            }
        }
        // super.onStop is called last so the cleanup above runs while the activity is still
        // started.
        super.onStop()
    }

}
