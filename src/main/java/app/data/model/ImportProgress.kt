package app.data.model

/** Estado de progresso da importação. */
data class ImportProgress(
    val step: ImportStep,
    val channels: Int,
    val error: String?,
) {
    /**
     * Idle state with zero channels and no error.
     */
    constructor() : this(ImportStep.IDLE, 0, null)
}
