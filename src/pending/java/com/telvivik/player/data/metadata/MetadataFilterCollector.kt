/*
 * Turns each emitted list of metadata entities into a uid-keyed map of MovieMetadata and passes
 * that map to the delegate collector. Only entities whose status is "OK" are kept. Pipe-separated
 * fields are split into lists, and person fields are parsed through PersonParser.
 */
package com.telvivik.player.data.metadata

import com.telvivik.player.data.local.entity.MovieMetadataEntity
import kotlinx.coroutines.flow.FlowCollector
import app.data.model.MovieMetadata

class MetadataFilterCollector(
    private val delegate: FlowCollector<Map<String, MovieMetadata>>,
    private val enricher: MovieMetadataEnricher
) : FlowCollector<List<MovieMetadataEntity>> {

    override suspend fun emit(value: List<MovieMetadataEntity>) {

        // The comparison is exact and case-sensitive, so any other status value is dropped.
        val filtered = value.filter { it.status == "OK" }

        // associate keeps the last entity for a repeated uid, and an empty list still emits an
        // empty map.
        val domainMap = filtered.associate { entity ->
            enricher.run {
                entity.uid to MovieMetadata(
                    uid = entity.uid,
                    imdbId = entity.imdbId,
                    title = entity.title,
                    year = entity.year,
                    runtimeSec = entity.runtimeSec,
                    rating = entity.rating,
                    voteCount = entity.voteCount,
                    genres = entity.genres.splitPipeList(),
                    plot = entity.plot,
                    posterUrl = entity.posterUrl,
                    backdropUrl = entity.backdropUrl,
                    directors = PersonParser.parsePersons(entity.directors),
                    writers = PersonParser.parsePersons(entity.writers),
                    cast = PersonParser.parsePersons(entity.castNames),
                    countries = entity.countries.splitPipeList(),
                    languages = entity.languages.splitPipeList()
                )
            }
        }

        // Emite para o próximo estágio da cadeia
        delegate.emit(domainMap)
    }
}
