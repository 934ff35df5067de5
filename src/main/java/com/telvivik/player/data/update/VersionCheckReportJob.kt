package com.telvivik.player.data.update

import app.update.UpdateCheckRequest

/**
 * Registra que este aparelho consultou a versão: incrementa o contador local
 * e avisa o backend reusando [UpdateApi.dismiss].
 *
 * Melhor-esforço: nunca afeta a decisão de atualizar; erros no envio ao
 * backend são engolidos.
 */
internal class VersionCheckReportJob(
    private val checker: UpdateChecker,
    private val versionCode: Int,
) {
    suspend operator fun invoke() {
        val store: UpdateRepository = checker.store
        // The count goes up before and outside runCatching, so it rises even when api is null or
        // the send fails. Errors here still propagate.
        store.incrementCheckCount()
        runCatching {
            // A null api returns from invoke itself, skipping the report.
            val api = checker.api ?: return
            api.dismiss(
                UpdateCheckRequest(
                    deviceId = checker.deviceIdProvider.getHashedAndroidId(),
                    deviceType = checker.deviceTypeProvider.deviceType.value,
                    versionCode = versionCode,
                ),
            )
        }
    }
}
