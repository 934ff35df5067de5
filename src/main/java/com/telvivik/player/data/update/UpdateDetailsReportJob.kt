package com.telvivik.player.data.update

import app.update.UpdateEventDto

/**
 * Reporta um evento (tipo + detalhe) do fluxo de atualização ao backend.
 * Observabilidade pura: não afeta o fluxo, e qualquer erro aqui é ignorado
 * (mesmo padrão de [VersionCheckReportJob]).
 */
internal class UpdateDetailsReportJob(
    private val checker: UpdateChecker,
    private val versionCode: Int,
    private val kind: String,
    private val detail: String,
) {
    suspend operator fun invoke() {
        runCatching {
            // A null api ends invoke through a non-local return, since runCatching is inline;
            // nothing is sent. Any exception from the device id or the send is swallowed.
            val api = checker.api ?: return
            api.sendEvent(
                UpdateEventDto(
                    deviceId = checker.deviceIdProvider.getHashedAndroidId(),
                    platform = checker.deviceTypeProvider.deviceType.value,
                    versionCode = versionCode,
                    kind = kind,
                    detail = detail,
                ),
            )
        }
    }
}
