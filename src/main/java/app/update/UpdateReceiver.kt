package app.update

/** Bound by the DI code (singleton 83); nothing in the app reads a member of it. */
class UpdateReceiver
