package app.data.model

/** How an official server is used: for everything, or for streams only. */
enum class RouteKind { DIRECT, STREAMING_ONLY }
