/*
 * Uploads stored crash reports oldest first, at most twenty per call, deleting each file once it
 * is sent or once it fails to decode.
 */
package com.telvivik.player.data.crash

class CrashReportSender(private val reporter: CrashReporter) {
    suspend operator fun invoke() {
        // Nothing is sent when no api is set or the directory cannot be listed.
        val api = reporter.api.get() ?: return
        val files = runCatching {
            reporter.crashDir.listFiles(JsonFileFilter())
        }.getOrNull()?.sortedBy { it.lastModified() } ?: return
        files.take(20).forEach { file ->
            val report = runCatching {
                reporter.json.decodeFromString(CrashReportDto.serializer(), file.readText())
            }.getOrNull()

            if (report != null) {
                val sent = runCatching { api.sendCrashReport(report) }.isSuccess
                // Stop at the first failed upload; its file is kept
                if (!sent) return
                runCatching { file.delete() }
            } else {
                // An unreadable report is dropped so it cannot block later uploads.
                runCatching { file.delete() }
            }
        }
    }
}
