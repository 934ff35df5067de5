/*
 * Helpers for the movie detail view model: mappers from repository flows to the values the screen
 * shows, a queue call for related films' metadata, and a refresh launcher. vodUid builds the key
 * used both by metadataFor's map lookup and by the enqueue call.
 */
package app.player.ui3

import app.data.model.AppSettings
import app.data.model.Channel
import com.telvivik.player.data.local.entity.MovieMetadataEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The movie's favourite mark, false until the movie is loaded. */
fun favoriteFlow(item: Flow<Channel?>): Flow<Boolean> = item.map { it?.isFavorite == true }

/** How many days a download is kept (settings.downloadKeepDays). */
fun keepDaysFlow(settings: Flow<AppSettings>): Flow<Int> = settings.map { it.downloadKeepDays }

/** The stored metadata row of this movie, null until enrichment has stored one. */
fun metadataFor(rows: Flow<Map<String, MovieMetadataEntity>>, uid: String): Flow<MovieMetadataEntity?> = rows.map { it[uid] }

/** Queues metadata enrichment (poster, rating, plot) for the related films shown under the film. */
fun VodDetailViewModel.loadRelated(items: List<Channel>) {
    // Each film is queued by name under its vodUid, for example playlist 3 and film 77 give
    // "3:vod:77". The third argument is false for every film.
    items.forEach { metadataRepository.enqueue(it.name, vodUid(it), false) }
}

/** Loads the film, its panel details and the related films again (the screen calls it on resume). */
fun VodDetailViewModel.refresh() {
    // Launched in viewModelScope, so the refresh is cancelled if the view model is cleared first.
    viewModelScope.launch { RefreshEpisodesContinuation(this@refresh) }
}

/** A film's catalogue uid, as the catalogue import and the metadata rows key it. */
fun vodUid(film: Channel): String = "${film.playlistId}:vod:${film.id}"
