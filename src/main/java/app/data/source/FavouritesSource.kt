package app.data.source

/** The recordings repository as the DVR scheduler takes it; implemented by ConfigRepository. */
interface FavouritesSource
