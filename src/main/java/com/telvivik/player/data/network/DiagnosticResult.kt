package com.telvivik.player.data.network

/** One line of the network diagnostics: the check's [name], its [status] and what it found. */
data class DiagnosticResult(
    val name: String,
    val status: CheckStatus,
    val detail: String,
)
