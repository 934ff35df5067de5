package com.telvivik.player.data.crash

import android.content.Context
import android.util.Log
import com.telvivik.player.data.settings.UiSettingsStore
import device.DeviceIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.errors.UrlRedactor
import java.io.File

/**
 * Lightweight crash reporter: installs an uncaught-exception handler and
 * writes each crash as a small JSON file under `filesDir/crashes`.
 */
class CrashReporter(
    private val context: Context,
    internal val api: dagger.Lazy<CrashApi?>,
    internal val deviceIdProvider: DeviceIdProvider,
    internal val uiStateStore: UiSettingsStore,
) {

    /** Supervisor scope on the IO dispatcher for background work. */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** JSON for serialising the crash DTO. */
    internal val json: Json = Json { }

    /** App-private directory for queued crash JSON files. */
    internal val crashDir: File by lazy { ensureCrashDir() }

    /**
     * A mkdirs failure still returns the File, so a later write in reportCrash fails and is
     * swallowed there.
     */
    private fun ensureCrashDir(): File {
        val f = File(context.filesDir, "crashes")
        try {
            f.mkdirs()
        } catch (_: Throwable) {
            // best-effort
        }
        return f
    }

    /** Cached device id — populated by [register] on a background coroutine. */
    @Volatile
    internal var deviceId: String = ""

    /**
     * Set once in init; volatile so the uncaught-exception handler's thread sees the written
     * value.
     */
    @Volatile
    private var deviceName: String = ""

    /** Refreshed by observing [UiSettingsStore.lastScreen]. */
    @Volatile
    internal var currentScreen: String = "startup"

    // --- Crash dedupe ---------------------------------

    /** In-memory snapshot of [dedupeFile]. */
    private var dedupeLoaded: Boolean = false
    /**
     * Plain HashMap with no locking; only safe if all dedupe access stays on one thread.
     */
    private val recentSignatures: HashMap<String, Long> = HashMap()

    /** App-private file backing the dedupe map. */
    private val dedupeFile: File by lazy {
        // Resolved on first access only, since the property is lazy.
        File(crashDir, "dedupe.txt")
    }

    init {
        // A throwing provider must not break construction, so the name falls back to empty.
        deviceName = runCatching { DeviceIdProvider.getDeviceName() }.getOrDefault("")
    }

    // -- Outgoing report ---------------------------------------------------

    /**
     * Write a crash report for [throwable] to the local queue. Synchronous;
     * write failures are ignored.
     */
    fun reportCrash(throwable: Throwable) {
        // Anonymous classes have a blank simple name, so the fully qualified name is used instead.
        val type = throwable.javaClass.simpleName.ifBlank { throwable.javaClass.name }
        // Redaction runs before truncation, so the 1,000-character cap applies to the redacted
        // text.
        val message = UrlRedactor.redact(throwable.message.orEmpty())
            .take(1_000)

        // Pick the top-most frame from the app's own package, else the first frame.
        val topFrame: StackTraceElement? = throwable.stackTrace.firstOrNull { frame ->
            frame.className.startsWith("com.telvivik.player")
        } ?: throwable.stackTrace.firstOrNull()
        // With an empty stack trace topFrame is null and location becomes an empty string.
        val location: String = topFrame?.let { frame ->
            // Simple class name, method and source position of the frame.
            val className = frame.className.substringAfterLast('.')
            "$className.${frame.methodName}(${frame.fileName}:${frame.lineNumber})"
        }.orEmpty()

        // Capped at 16,000 characters after redaction to keep each queued file small.
        val stack = UrlRedactor.redact(Log.getStackTraceString(throwable)).take(16_000)

        // occurredAt is in whole seconds, e.g. 1,700,000,000,123 ms becomes 1,700,000,000.
        val report = CrashReportDto(
            deviceId = deviceId,
            deviceName = deviceName,
            screen = currentScreen,
            errorType = type,
            message = message,
            location = location,
            stackTrace = stack,
            occurredAt = System.currentTimeMillis() / 1000,
        )
        // Runs on the crashing thread; any exception here must not mask the original crash.
        runCatching {
            // Millisecond timestamp plus a 0..9999 random suffix makes two crashes in the same
            // millisecond unlikely to overwrite each other.
            val file = File(
                crashDir,
                "crash_${System.currentTimeMillis()}_${(0..9999).random()}.json",
            )
            file.writeText(json.encodeToString(CrashReportDto.serializer(), report))
        }
    }

    // -- Lifecycle ---------------------------------------------------------

    /**
     * Install the uncaught-exception handler, chaining to whatever was active
     * before. Also launches [sendCrashReports] in the background.
     */
    fun register() {
        // Cache the device id off the main thread.
        scope.launch { DeviceIdRefreshCoroutine(this@CrashReporter).run() }
        // Launched before the handler is installed; crashes reported before it collects use the
        // "startup" default.
        scope.launch { UiStateObserverCoroutine(this@CrashReporter).run() }

        // The previous handler is kept so the chained handler can still hand the crash on.
        val default = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(
            CrashReportingHandler(this, default),
        )

        // Uploading queued files runs after installation, so a crash during upload is itself
        // captured.
        scope.launch { CrashReportSender(this@CrashReporter)() }
    }

    /**
     * 6 h = 21,600 s; 24 h = 86,400 s.
     */
    private companion object {
        /** 6h. */
        internal const val DEDUPE_SECONDS = 6L * 60L * 60L

        /** 24h. */
        internal const val ACCOUNT_DEDUPE_SECONDS: Long = 24L * 60L * 60L

        /** Limit on the number of stored dedupe signatures. */
        internal const val MAX_SIGNATURES = 60

        /** Upload cap. */
        internal const val MAX_UPLOAD = 20
    }
}
