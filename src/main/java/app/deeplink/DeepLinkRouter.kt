/*
 * Turns incoming URIs into one of two pending strings held in state flows: an event id or a screen
 * route. handleDeepLink tests the events host first and returns early, so an events link never
 * produces a route even when it carries no usable id. Every other host of the two schemes is
 * mapped through a `when` to a route string. Nothing replaces a pending value until a consumer
 * writes null back, through clearNavigationRoute or the exposed mutable flows.
 */
package app.deeplink

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Deep-link parsing:
 * - [navigationRouteFlow]: `fourkiptv` / `telvivik` screen targets (live:, movie:, vod:, seriesdetail:, rec:, dvr, home).
 * - [eventIdFlow]: last path segment of `fourkiptv://events/...` / `telvivik://events/...`.
 * Only the first value is taken until the current one is cleared.
 */
class DeepLinkRouter {

    private val navigationRoute = MutableStateFlow<String?>(null)

    val navigationRouteFlow: StateFlow<String?> =
        navigationRoute.asStateFlow()

    private val eventIdState = MutableStateFlow<String?>(null)

    val eventIdFlow: StateFlow<String?> =
        eventIdState.asStateFlow()

    /** The pending screen route and event id, for the shells to clear once handled. */
    val pendingScreen: MutableStateFlow<String?> get() = navigationRoute

    /**
     * Handing out the mutable flow is the only way the event id can be reset, since no clear
     * method exists for it.
     */
    val pendingEvent: MutableStateFlow<String?> get() = eventIdState

    /**
     * Reads the same value as eventIdFlow, so it is null whenever no event id is pending.
     */
    val playbackState: StateFlow<String?> get() = eventIdFlow

    fun clearNavigationRoute() {
        navigationRoute.value = null
    }

    fun open(uri: Uri?) = handleDeepLink(uri)

    fun handleDeepLink(uri: Uri?) {
        val scheme = uri?.scheme

        // A null uri gives a null scheme, and String?.equals then returns false, so it falls
        // through to the `when` below, where it yields a null route.
        if (
            (scheme.equals("fourkiptv", ignoreCase = true) ||
                scheme.equals("telvivik", ignoreCase = true)) &&
            uri?.host == "events"
        ) {
            val eventId = uri
                .pathSegments
                .lastOrNull()
                ?.takeIf { it.isNotBlank() }

            if (eventId != null) {
                eventIdState.compareAndSet(expect = null, update = eventId)
            }

            return
        }

        val route: String? = when {
            uri == null -> null

            uri.scheme.equals("fourkiptv", ignoreCase = true) ||
                uri.scheme.equals("telvivik", ignoreCase = true) -> {
                val segments = uri.pathSegments
                when (uri.host) {
                    "live" -> {
                        segments.getOrNull(0)?.validIdOrNull()
                            ?.takeIf { segments.getOrNull(1)?.isNotBlank() == true }
                            ?.let { id -> "live:$id:${segments.getOrNull(1)!!}" }
                    }
                    "movie" -> {
                        segments.getOrNull(0)?.validIdOrNull()
                            ?.takeIf { segments.getOrNull(1)?.isNotBlank() == true }
                            ?.let { id -> "movie:$id:vod:${segments.getOrNull(1)!!}" }
                    }
                    "series" -> {
                        // Series and episode links build the same route shape, so an episode link
                        // opens the series detail screen.
                        segments.getOrNull(0)?.validIdOrNull()
                            ?.takeIf { segments.getOrNull(1)?.isNotBlank() == true }
                            ?.let { sid ->
                                "seriesdetail:$sid:series:${segments.getOrNull(1)!!}"
                            }
                    }
                    "episode" -> {
                        segments.getOrNull(0)?.validIdOrNull()
                            ?.takeIf { segments.getOrNull(1)?.isNotBlank() == true }
                            ?.let { sid ->
                                "seriesdetail:$sid:series:${segments.getOrNull(1)!!}"
                            }
                    }
                    "vod" -> {
                        segments.getOrNull(0)?.validIdOrNull()
                            ?.takeIf { segments.getOrNull(1)?.isNotBlank() == true }
                            ?.let { vid -> "vod:$vid:vod:${segments.getOrNull(1)!!}" }
                    }
                    "recording" -> {
                        segments.lastOrNull()?.validIdOrNull()?.let { id -> "rec:$id" }
                    }
                    "dvr" -> "dvr"
                    "home" -> ""
                    else -> null
                }
            }
            else -> null
        }
        // The empty string from the home host is not null, so it is stored like any other route.
        if (route != null) {
            navigationRoute.compareAndSet(expect = null, update = route)
        }
    }

    // Keeps the segment as-is when it parses as a number.
    private fun String.validIdOrNull(): String? = takeIf { it.toIntOrNull() != null }
}
