package app.player.ui3

import app.data.model.AppSettings
import app.data.model.Channel
import com.telvivik.player.data.local.entity.MovieMetadataEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The movie's favourite mark, false until the movie is loaded. */
fun favoriteFlow(item: Flow<Channel?>): Flow<Boolean> = item.map { it?.isFavorite == true }

/** How many days a download is kept (settings.downloadKeepDays). */
fun keepDaysFlow(settings: Flow<AppSettings>): Flow<Int> = settings.map { it.downloadKeepDays }

/** The stored metadata row of this movie, null until enrichment has stored one. */
fun metadataFor(rows: Flow<Map<String, MovieMetadataEntity>>, uid: String): Flow<MovieMetadataEntity?> = rows.map { it[uid] }
