package app.series

import app.movies.MovieDetailViewModel

/** The series detail that app.flow.SuspendAdapter kind 18 fetches metadata for, written from that caller. */
interface SeriesDetailViewModel {
    val metadataRepository: MovieDetailViewModel.MetadataFetcher
    val uid: String
}
