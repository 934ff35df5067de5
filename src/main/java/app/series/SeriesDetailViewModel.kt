/*
 * Narrows a series detail to the members the download and metadata coroutines need, so any
 * implementing view model can drive them. Downloads are held as a StateFlow, so their current map
 * can be read without collecting.
 */
package app.series

import app.data.model.Download
import app.movies.MovieDetailViewModel
import com.telvivik.player.data.download.DownloadManager
import kotlinx.coroutines.flow.StateFlow

/**
 * The series detail that app.flow.SuspendAdapter kind 18 fetches metadata for, written from that caller;
 * DownloadSeriesCoroutine and SelectSeriesCoroutine add the series' title and poster, its downloads
 * by key and the download manager they queue and cancel through.
 */
interface SeriesDetailViewModel {
    val metadataRepository: MovieDetailViewModel.MetadataFetcher
    val uid: String
    val downloadManager: DownloadManager
    val downloads: StateFlow<Map<String, Download>>
    fun seriesTitle(): String
    fun posterUrl(): String?
}
