package app.data.model

/** Where a playlist comes from: a remote M3U URL, a local M3U file or an Xtream Codes login. */
enum class PlaylistType { M3U_URL, M3U_FILE, XTREAM }
