package app.data.model

/** Step of a running playlist import. */
enum class ImportStep { IDLE, CONNECTING, DOWNLOADING, PARSING, EPG, DONE, ERROR }
