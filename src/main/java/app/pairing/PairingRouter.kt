/*
 * Runs the phone side of pairing over HTTP and passes the phone's playlist details to
 * submitHandler. A GET to / or /login is checked against the shared PairingSession and gets one of
 * three pages: the sign-in form, the code-entry form or the expired page. The sign-in form has the
 * session token written into its script, which posts it back to /submit. A POST to /submit is
 * accepted only with that token, and only while no other submission holds the session's busy flag.
 * The result of submitHandler then decides, through release, whether the session is spent. Every
 * /submit reply is JSON with status 200, so the page's script reads only the ok and error fields.
 */
package app.pairing

import fi.iki.elonen.NanoHTTPD
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Local HTTP server for phone pairing: serves the sign-in page to a phone that presents the session
 * token or the pairing code, and handles the page's `/submit` POST. The token and code travel as
 * plain query parameters and form fields.
 */
internal class PairingRouter(
    bindAddress: String?,
    port: Int,
    val session: PairingSession,
    val onPaired: () -> Unit,
    val submitHandler: (QrSubmission) -> QrValidation,
) : NanoHTTPD(bindAddress, port) {

    /**
     * Routing uses only the method and the exact URI. Any other pair, such as a POST to /login or
     * a GET to /submit, falls through to the 404 at the end.
     */
    override fun serve(request: IHTTPSession): Response {
        if (request.method == Method.GET &&
            (request.uri == "/login" || request.uri == "/")
        ) {
            // Either value may be missing, and firstParam then gives null. The code form in
            // PHONE_UNPAIRED_PAGE_HTML sends only code.
            val presentedToken = request.firstParam("token")
            val presentedCode = request.firstParam("code")
            // verify runs before the expiry check, so a wrong code is counted first. With
            // failedAttempts at 9, a tenth wrong code raises it to 10 and verify returns false.
            // remainingSeconds then returns 0, so that same request already gets the 403 expired
            // page instead of the code form.
            return if (session.verify(presentedToken, presentedCode)) {
                // onPaired runs on every successful GET, so reloading the sign-in page calls it
                // again.
                onPaired()
                newFixedLengthResponse(
                    Response.Status.OK,
                    "text/html; charset=utf-8",
                    PHONE_LOGIN_PAGE.replace("__TOKEN__", session.token)
                ).apply {
                    // The served page carries the token. It is kept out of caches, and its URL,
                    // which may hold the token or the code, is not sent as a Referer.
                    addHeader("Cache-Control", "no-store")
                    addHeader("Referrer-Policy", "no-referrer")
                }
            } else if (session.remainingSeconds() <= 0) {
                newFixedLengthResponse(Response.Status.FORBIDDEN, "text/html; charset=utf-8", PHONE_EXPIRED_PAGE)
            } else {
                // Served while the session is still live but neither value matched, which includes
                // the case where both are absent. The page asks for the code and submits it back
                // to /login.
                newFixedLengthResponse(
                    Response.Status.OK,
                    "text/html; charset=utf-8",
                    PHONE_UNPAIRED_PAGE_HTML
                ).apply {
                    addHeader("Cache-Control", "no-store")
                    addHeader("Referrer-Policy", "no-referrer")
                }
            }
        }

        if (request.method == Method.POST && request.uri == "/submit") {
            try {
                // The form-encoded body must be parsed before any firstParam call, because
                // NanoHTTPD adds POST fields to parameters during parseBody. The map passed in
                // receives content that this handler never reads.
                request.parseBody(HashMap())
            } catch (e: Exception) {
                // A body that fails to parse gets a fixed error before the session is touched, so
                // busy is never set on this path.
                return newFixedLengthResponse(
                    Response.Status.OK,
                    "application/json; charset=utf-8",
                    "{\"ok\":false,\"error\":\"Invalid submission.\"}"
                )
            }
            // Checking busy and setting it both happen under the session's monitor. verify and
            // release use the same lock through @Synchronized, so when two posts arrive together
            // only one sees acquired as true.
            val acquired = synchronized(session) {
                // Only the token is accepted here, with null passed as the code. A wrong or
                // missing token therefore never increments failedAttempts. A phone that came in by
                // code alone can still post, because the page it was served already contains the
                // token. A session that is used, past its ten minutes or locked after ten wrong
                // codes fails verify as well.
                if (session.busy || !session.verify(request.firstParam("token"), null)) {
                    false
                } else {
                    session.busy = true
                    true
                }
            }
            // A rejected post returns before submitHandler is called and leaves busy untouched, so
            // it cannot clear the flag held by the submission in progress.
            if (!acquired) {
                return newFixedLengthResponse(
                    Response.Status.OK,
                    "application/json; charset=utf-8",
                    "{\"ok\":false,\"error\":\"Pairing expired or a submission is already in progress.\"}"
                )
            }
            // Any kind other than exactly m3u, including a missing one, is treated as xtream.
            val kind = if (request.firstParam("kind") == "m3u") "m3u" else "xtream"
            // Missing fields become empty strings. Every field except password is trimmed,
            // matching the page's script, which also leaves the password untrimmed. For the m3u
            // kind the page sends the playlist URL under server and sends no username or password.
            val submission = QrSubmission(
                kind = kind,
                name = request.firstParam("name").orEmpty().trim(),
                server = request.firstParam("server").orEmpty().trim(),
                username = request.firstParam("username").orEmpty().trim(),
                password = request.firstParam("password").orEmpty(),
                epgUrl = request.firstParam("epg").orEmpty().trim(),
            )
            // Starts false so that a failed result or an exception from submitHandler releases the
            // session without marking it used, which lets the phone try another submission.
            var addSucceeded = false
            return try {
                // submitHandler runs synchronously inside serve, so the phone's fetch waits until
                // it returns.
                val added = submitHandler(submission)
                addSucceeded = added.ok
                if (addSucceeded) {
                    newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", "{\"ok\":true}")
                } else {
                    // The handler's error text goes through buildJsonObject, so any quotes or
                    // backslashes in it are escaped. A null error becomes Login failed.
                    newFixedLengthResponse(
                        Response.Status.OK,
                        "application/json; charset=utf-8",
                        buildJsonObject { put("ok", false); put("error", added.error ?: "Login failed") }.toString()
                    )
                }
            } catch (e: Exception) {
                // Any exception from submitHandler is reported with a fixed message, and its
                // details are not sent to the phone.
                newFixedLengthResponse(
                    Response.Status.OK,
                    "application/json; charset=utf-8",
                    "{\"ok\":false,\"error\":\"Could not save the playlist. Please try again.\"}"
                )
            } finally {
                // Runs on every path after acquisition, once the response object is built, and
                // clears busy. After a success, used latches: later GETs get the 403 expired page
                // and later posts are rejected.
                session.release(addSucceeded)
            }
        }
        // The known URIs also land here when they arrive with another method.
        return newFixedLengthResponse(
            Response.Status.NOT_FOUND,
            "text/plain",
            "Not found"
        )
    }

    /**
     * When a key repeats, only its first value is used. An absent key yields null rather than an
     * empty string.
     */
    private fun IHTTPSession.firstParam(key: String): String? =
        parameters[key]?.firstOrNull()
}

/**
 * Served with status 403 once the session has run out, been used or been locked by failed codes.
 */
private const val PHONE_EXPIRED_PAGE =
    "<!doctype html><meta name='viewport' content='width=device-width,initial-scale=1'><body style='background:#0A0B0F;color:#fff;font-family:sans-serif;text-align:center;padding:60px 24px'><h2>Pairing code expired</h2><p style='color:#AEB3BE'>Open the QR screen on your TV again and scan the new code.</p></body>"

/**
 * The pattern and maxlength checks happen only in the browser. The server compares the submitted
 * code for exact equality with the session's code.
 */
private const val PHONE_UNPAIRED_PAGE_HTML =
    "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">\n<title>Pair your TV</title></head><body style=\"background:#0A0B0F;color:#fff;font-family:sans-serif;padding:32px\">\n<h1>Pair your TV</h1><p>Enter the six-digit pairing code displayed on your TV.</p>\n<form action=\"/login\" method=\"get\"><input name=\"code\" inputmode=\"numeric\" pattern=\"[0-9]{6}\" maxlength=\"6\" required autocomplete=\"off\" aria-label=\"Pairing code\">\n<button type=\"submit\">Continue</button></form></body></html>"

/**
 * Before serving, the __TOKEN__ placeholder inside the script is replaced with the session token.
 * The script posts it as the first field of a form-urlencoded body to /submit. The tab picker sets
 * kind and decides which field group shows. An empty server or username, or an empty M3U URL,
 * stops the post in the browser. The script shows the server's error text and falls back to its
 * own message when error is missing. Any failed fetch or unparseable reply is shown as the TV
 * being unreachable.
 */
private const val PHONE_LOGIN_PAGE =
    "<!doctype html>\n<html lang=\"en\"><head>\n<meta charset=\"utf-8\">\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n<title>NimbusPlay \u2014 Sign in</title>\n<style>\n  *{box-sizing:border-box;margin:0;padding:0;-webkit-tap-highlight-color:transparent}\n  body{background:#0A0B0F;color:#F4F5F7;font-family:-apple-system,Segoe UI,Roboto,sans-serif;padding:22px 18px 40px;line-height:1.5}\n  .wrap{max-width:460px;margin:0 auto}\n  .logo{display:flex;align-items:center;gap:10px;justify-content:center;margin:8px 0 22px}\n  .logo .b{width:34px;height:34px;border-radius:9px;background:#F5A524;display:flex;align-items:center;justify-content:center;color:#1A1206;font-weight:800;font-size:18px}\n  .logo b{font-size:22px;font-weight:800}.logo b span{color:#F5A524}\n  h1{font-size:22px;font-weight:700;text-align:center;margin-bottom:6px}\n  .sub{text-align:center;color:#AEB3BE;font-size:14px;margin-bottom:22px}\n  .tabs{display:flex;background:#15171E;border:1px solid #23262E;border-radius:14px;padding:5px;margin-bottom:18px}\n  .tab{flex:1;text-align:center;padding:11px;border-radius:10px;font-weight:600;font-size:15px;color:#AEB3BE}\n  .tab.on{background:#F5A524;color:#1A1206}\n  label{display:block;font-size:13px;color:#AEB3BE;margin:14px 0 6px;font-weight:600}\n  input{width:100%;background:#15171E;border:1px solid #262A33;border-radius:12px;padding:14px 15px;color:#fff;font-size:16px}\n  input:focus{outline:none;border-color:#F5A524}\n  .pw{position:relative}.pw button{position:absolute;right:8px;top:8px;background:#23262E;border:0;color:#AEB3BE;border-radius:8px;padding:8px 12px;font-size:13px;font-weight:600}\n  .opt{color:#71757F;font-weight:500}\n  .btn{width:100%;background:#F5A524;color:#1A1206;border:0;border-radius:13px;padding:16px;font-size:17px;font-weight:800;margin-top:22px}\n  .btn:disabled{opacity:.6}\n  .ghost{width:100%;background:transparent;color:#AEB3BE;border:0;padding:14px;font-size:15px;margin-top:6px}\n  .msg{margin-top:16px;padding:14px;border-radius:12px;font-size:15px;display:none}\n  .msg.err{display:block;background:rgba(255,77,77,.12);border:1px solid rgba(255,77,77,.4);color:#FFC9C9}\n  .msg.ok{display:block;background:rgba(61,220,132,.12);border:1px solid rgba(61,220,132,.4);color:#B8F5D2;text-align:center}\n  .note{margin-top:26px;font-size:12px;color:#71757F;text-align:center;line-height:1.6}\n  .hide{display:none}\n</style></head>\n<body><div class=\"wrap\">\n  <div class=\"logo\"><div class=\"b\">&#9654;</div><b>Nimbus<span>Play</span></b></div>\n  <h1>Sign in to your TV</h1>\n  <div class=\"sub\">Enter your playlist details \u2014 they go straight to your TV.</div>\n\n  <div class=\"tabs\"><div class=\"tab on\" id=\"tab-x\" onclick=\"pick('xtream')\">Xtream Codes</div><div class=\"tab\" id=\"tab-m\" onclick=\"pick('m3u')\">M3U URL</div></div>\n\n  <form id=\"f\" onsubmit=\"return submitForm(event)\">\n    <label>Playlist name <span class=\"opt\">(optional)</span></label>\n    <input name=\"name\" placeholder=\"My IPTV\" autocomplete=\"off\">\n\n    <div id=\"x-fields\">\n      <label>Server URL</label>\n      <input name=\"server\" placeholder=\"http://server.com:8080\" autocomplete=\"off\" autocapitalize=\"off\">\n      <label>Username</label>\n      <input name=\"username\" autocomplete=\"off\" autocapitalize=\"off\">\n      <label>Password</label>\n      <div class=\"pw\"><input name=\"password\" type=\"password\" id=\"pw\" autocomplete=\"off\"><button type=\"button\" onclick=\"tgl(this)\">Show</button></div>\n    </div>\n\n    <div id=\"m-fields\" class=\"hide\">\n      <label>M3U URL</label>\n      <input name=\"murl\" placeholder=\"http://server.com/get.php?...\" autocomplete=\"off\" autocapitalize=\"off\">\n      <label>EPG URL <span class=\"opt\">(optional)</span></label>\n      <input name=\"epg\" placeholder=\"http://server.com/xmltv.php?...\" autocomplete=\"off\" autocapitalize=\"off\">\n    </div>\n\n    <button class=\"btn\" id=\"go\" type=\"submit\">Send to TV</button>\n    <button class=\"ghost\" type=\"button\" onclick=\"location.reload()\">Cancel</button>\n  </form>\n\n  <div class=\"msg\" id=\"msg\"></div>\n  <div class=\"note\">Your login details are sent directly to your TV on your local network. They are not sent to NimbusPlay servers.</div>\n</div>\n<script>\n  var kind='xtream';\n  function pick(k){kind=k;\n    document.getElementById('tab-x').className='tab'+(k==='xtream'?' on':'');\n    document.getElementById('tab-m').className='tab'+(k==='m3u'?' on':'');\n    document.getElementById('x-fields').className=(k==='xtream'?'':'hide');\n    document.getElementById('m-fields').className=(k==='m3u'?'':'hide');\n  }\n  function tgl(button){var p=document.getElementById('pw');p.type=p.type==='password'?'text':'password';\n    button.textContent=p.type==='password'?'Show':'Hide';}\n  function val(n){var e=document.querySelector('[name=\"'+n+'\"]');return e?(n==='password'?e.value:e.value.trim()):'';}\n  function submitForm(e){e.preventDefault();\n    var msg=document.getElementById('msg'),go=document.getElementById('go');\n    msg.className='msg';\n    var body='token=__TOKEN__&kind='+kind+'&name='+enc(val('name'));\n    if(kind==='xtream'){\n      if(!val('server')||!val('username')){return err('Enter your server URL and username.')}\n      body+='&server='+enc(val('server'))+'&username='+enc(val('username'))+'&password='+enc(val('password'));\n    } else {\n      if(!val('murl')){return err('Enter your M3U URL.')}\n      body+='&server='+enc(val('murl'))+'&epg='+enc(val('epg'));\n    }\n    go.disabled=true;go.textContent='Sending to TV\u2026';\n    fetch('/submit',{method:'POST',headers:{'Content-Type':'application/x-www-form-urlencoded'},body:body})\n      .then(function(r){return r.json()})\n      .then(function(d){go.disabled=false;go.textContent='Send to TV';\n        if(d.ok){document.getElementById('f').style.display='none';msg.className='msg ok';\n          msg.textContent='Login details sent to TV successfully. You can return to your TV now.';}\n        else{err(d.error||'Login failed. Check your details and try again.')}})\n      .catch(function(){go.disabled=false;go.textContent='Send to TV';err('Could not reach the TV. Make sure you are on the same Wi-Fi.')});\n    return false;\n  }\n  function err(t){var m=document.getElementById('msg');m.className='msg err';m.textContent=t;return false;}\n  function enc(s){return encodeURIComponent(s)}\n</script>\n</body></html>"
