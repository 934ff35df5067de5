package app.pairing

/** Coroutine body that saves a phone submission through the view model. */
internal fun PairingViewModel.loginWorker(submission: QrSubmission): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    submit(submission)
}
