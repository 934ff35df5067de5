/*
 * An embedded NanoHTTPD server through which a paired phone controls the TV app. serve routes by
 * method and path. The page is built by inlining the localized labels as JSON, together with the
 * token from the URL. Pairing checks the pending token or code while holding the PairingManager's
 * lock, then registers the phone. A key press must carry a paired key; it then becomes either a
 * volume change or a key event posted to the main thread, and the request thread waits for the
 * result. Every JSON reply says no-store.
 */
package app.drarovio

import android.media.AudioManager
import android.view.KeyEvent
import app.multi.KeyDispatcher
import fi.iki.elonen.NanoHTTPD
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The phone remote's HTTP server, bound to the TV's address. `GET /` serves the remote page;
 * `POST /pair` pairs a phone that shows the pending token or code (at most two phones) and returns
 * its key; `POST /key` with that key sends a button: arrows, OK, back, media and channel keys go to
 * the app as key presses, volume goes to [DraroVioServer.adjustVolume].
 */
class RemoteWebServer(
    host: String?,
    port: Int,
    val deviceStore: PairingManager,
    val server: DraroVioServer,
) : NanoHTTPD(host, port) {

    /**
     * Called on NanoHTTPD's worker threads, so the pairing checks take the deviceStore lock.
     */
    override fun serve(session: IHTTPSession): Response {
        if (session.method == Method.GET && session.uri == "/") {
            val labels = server.localizedStrings()
            val json = buildJsonObject { MessageKey.entries.forEach { put(it.defaultName, labels.resolveName(it)) } }
            // The token goes inside a script string literal, so escape cuts it to letters and
            // digits first; the labels go in as serialized JSON.
            return html(REMOTE_PAGE.replace("__LABELS__", json.toString()).replace("__TOKEN__", escape(session.param("t").orEmpty())))
        }
        // Anything other than GET / or a POST gets 404, including GET requests on other paths.
        if (session.method != Method.POST) return notFound()
        try {
            // NanoHTTPD copies a POST form body into parameters only after parseBody, so this must
            // run before any param call.
            session.parseBody(HashMap())
        } catch (e: Exception) {
            // A body that fails to parse gets 400 before any pairing or key logic runs.
            return reply(Response.Status.BAD_REQUEST, "error" to "bad request")
        }
        return when (session.uri) {
            "/pair" -> pair(session)
            "/key" -> key(session)
            else -> notFound()
        }
    }

    private fun pair(session: IHTTPSession): Response {
        // pending is read once, outside the lock, and every check below compares against that
        // snapshot.
        val pending = deviceStore.pending
        val token = session.param("t")
        val code = session.param("code")
        val accepted = synchronized(deviceStore) {
            when {
                // With nothing pending, every request is refused and no attempt is counted.
                pending == null -> false
                // A matching token pairs at once; it is neither counted nor held back by the
                // lockout.
                token != null && token == pending.token -> true
                // Five wrong codes lock code entry for a minute.
                deviceStore.attempts >= MAX_ATTEMPTS &&
                    System.currentTimeMillis() - deviceStore.lastCodeMs < LOCK_MS -> false
                // Reached only outside the lockout. With 5 misses, the last one 30 s ago, even the
                // right code is refused one branch earlier; after 60 s it is accepted.
                code != null && code == pending.code -> true
                else -> {
                    // A wrong token sent with no code also lands here and counts as a miss. While
                    // attempts stays at 5 or more, each further miss resets lastCodeMs and
                    // restarts the minute.
                    deviceStore.attempts++
                    deviceStore.lastCodeMs = System.currentTimeMillis()
                    false
                }
            }
        }
        // A wrong code and a lockout give the same 403 wrongCode reply, so the page cannot tell
        // them apart.
        if (!accepted) return reply(Response.Status.FORBIDDEN, "error" to MessageKey.WRONG_CODE.defaultName)
        // The phone's name comes from the form and is empty when absent.
        return when (val paired = synchronized(deviceStore) { deviceStore.pair(session.param("name").orEmpty()) }) {
            is PairedEntry -> {
                // Saves the phones and posts the new list.
                server.runAsync(RemoteCommandAction(server, 2))
                // The page stores key in localStorage and sends it with every button press.
                reply(Response.Status.OK, "key" to paired.key, "name" to paired.phone.name)
            }
            // 409 with "full", which the page shows through its labels.
            PairingLimitReached -> reply(Response.Status.CONFLICT, "error" to MessageKey.FULL.defaultName)
        }
    }

    private fun key(session: IHTTPSession): Response {
        // A null result is answered 401; the page then drops its stored key and reloads to pair
        // again.
        if (deviceStore.updateLastSeen(session.param("key")) == null) {
            return reply(Response.Status.UNAUTHORIZED, "error" to MessageKey.NOT_CONNECTED.defaultName)
        }
        // k is matched against defaultName, so k=volumeUp gives VOLUME_UP. Label names such as
        // title also match here and are rejected later, at the key-code lookup.
        val button = MessageKey.entries.firstOrNull { it.defaultName == session.param("k") }
            ?: return reply(Response.Status.BAD_REQUEST, "error" to "unknown key")
        // Volume buttons skip key dispatch; each pairs an AudioManager direction with a second
        // value of 1, -1 or 0.
        val volume = when (button) {
            MessageKey.VOLUME_UP -> AudioManager.ADJUST_RAISE to 1
            MessageKey.VOLUME_DOWN -> AudioManager.ADJUST_LOWER to -1
            MessageKey.MUTE -> AudioManager.ADJUST_TOGGLE_MUTE to 0
            else -> null
        }
        if (volume != null) {
            return reply(Response.Status.OK, "result" to server.adjustVolume(volume.first, volume.second).name)
        }
        // Only the eleven buttons in KEY_CODES get past this point; other names, such as title,
        // get 400.
        val keyCode = KEY_CODES[button] ?: return reply(Response.Status.BAD_REQUEST, "error" to "unknown key")
        val dispatcher = KeyDispatcher(keyCode)
        dispatcher.activityProvider = RemoteCommandAction(server, 8)
        dispatcher.handler = server.mainHandler
        // The dispatch is posted to the main handler, and this request thread blocks on its
        // result.
        server.mainHandler.post(DispatchRunnable(dispatcher, 0))
        val result = try {
            // Waits at most 3 s. A timeout or any other failure is reported as NOT_ON_SCREEN, even
            // if the key is delivered later.
            dispatcher.result.get(DISPATCH_WAIT_MS, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            KeyDispatchResult.NOT_ON_SCREEN
        }
        return reply(Response.Status.OK, "result" to result.name)
    }

    /**
     * The first value of a query or form parameter, or null when the parameter is absent.
     */
    private fun IHTTPSession.param(name: String): String? = parameters[name]?.firstOrNull()

    private fun reply(status: Response.Status, vararg fields: Pair<String, String>): Response =
        newFixedLengthResponse(status, "application/json; charset=utf-8",
            buildJsonObject { fields.forEach { put(it.first, it.second) } }.toString())
            .apply { addHeader("Cache-Control", "no-store") }

    private fun html(body: String): Response =
        newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", body)
            .apply { addHeader("Cache-Control", "no-store") }

    private fun notFound(): Response = newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found")

    /**
     * Keeps only letters and digits, so "ab-12" becomes "ab12".
     */
    private fun escape(value: String): String = value.filter { it.isLetterOrDigit() }

    companion object {
        /**
         * After five misses, code entry is refused for LOCK_MS, counted from the last miss.
         */
        const val MAX_ATTEMPTS = 5
        const val LOCK_MS = 60_000L
        /**
         * The longest a /key request waits for the main thread.
         */
        const val DISPATCH_WAIT_MS = 3_000L

        /**
         * Buttons sent as key events; the volume buttons are handled before this lookup.
         */
        val KEY_CODES = mapOf(
            MessageKey.UP to KeyEvent.KEYCODE_DPAD_UP,
            MessageKey.DOWN to KeyEvent.KEYCODE_DPAD_DOWN,
            MessageKey.LEFT to KeyEvent.KEYCODE_DPAD_LEFT,
            MessageKey.RIGHT to KeyEvent.KEYCODE_DPAD_RIGHT,
            MessageKey.OK to KeyEvent.KEYCODE_DPAD_CENTER,
            MessageKey.BACK to KeyEvent.KEYCODE_BACK,
            MessageKey.HOME to KeyEvent.KEYCODE_HOME,
            MessageKey.GUIDE to KeyEvent.KEYCODE_GUIDE,
            MessageKey.PLAY_PAUSE to KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            MessageKey.CHANNEL_UP to KeyEvent.KEYCODE_CHANNEL_UP,
            MessageKey.CHANNEL_DOWN to KeyEvent.KEYCODE_CHANNEL_DOWN,
        )

        /**
         * The page fills each label from L by element id or data-k. On load it pairs with the
         * token when t was given, and otherwise waits for a typed code. It keeps the key in
         * localStorage, so later visits skip pairing.
         */
        private const val REMOTE_PAGE = """<!doctype html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width,initial-scale=1">
<title>Remote</title></head><body>
<div id="pair"><h2 id="codeTitle"></h2><p id="codeBody"></p>
<input id="code" inputmode="numeric" maxlength="6"> <button id="connect"></button><p id="msg"></p></div>
<div id="remote" hidden>
<button data-k="up"></button><br><button data-k="left"></button><button data-k="ok"></button><button data-k="right"></button><br>
<button data-k="down"></button><br><button data-k="back"></button><button data-k="home"></button><button data-k="guide"></button><br>
<button data-k="channelDown"></button><button data-k="playPause"></button><button data-k="channelUp"></button><br>
<button data-k="volumeDown"></button><button data-k="mute"></button><button data-k="volumeUp"></button></div>
<script>
var L=__LABELS__,T="__TOKEN__";
function $(i){return document.getElementById(i)}
['codeTitle','codeBody','connect'].forEach(function(i){$(i).textContent=L[i]});
document.querySelectorAll('[data-k]').forEach(function(b){b.textContent=L[b.dataset.k];b.onclick=function(){send(b.dataset.k)}});
function post(p,d){return fetch(p,{method:'POST',headers:{'Content-Type':'application/x-www-form-urlencoded'},body:new URLSearchParams(d)}).then(function(r){return r.json()})}
function show(){ $('pair').hidden=true; $('remote').hidden=false }
function pair(d){d.name=navigator.platform||'';post('/pair',d).then(function(r){if(r.key){localStorage.k=r.key;show()}else{$('msg').textContent=L[r.error]||r.error}})}
function send(k){post('/key',{key:localStorage.k,k:k}).then(function(r){if(r.error){localStorage.removeItem('k');location.reload()}})}
$('connect').onclick=function(){pair({code:$('code').value})};
if(localStorage.k){show()}else if(T){pair({t:T})}
</script></body></html>"""
    }
}
