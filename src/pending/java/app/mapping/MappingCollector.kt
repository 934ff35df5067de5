/*
 * Transforms each incoming flow value by the mapping that caseIndex selects and forwards the
 * result to downstream. Because caseIndex is fixed at construction, one instance always applies
 * the same mapping. Each case casts the value to the type it expects, so a value of another type
 * throws ClassCastException. Cases 0, 1 and 17 may drop a value without emitting, and every other
 * case emits exactly one derived value per input.
 */
package app.mapping

import app.channels2.PlaylistChip
import app.data.model.AppSettings
import app.data.model.Download
import app.data.model.DownloadStatus
import app.data.model.Playlist
import app.data.model.PlaylistSection
import app.home.HomeDownloadSummary
import app.player2.PlaybackUiState
import com.telvivik.player.data.network.NetworkState
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

/**
 * caseIndex values 0 to 19 pick a branch, and any other value falls into the else branch's
 * playlist-chip mapping.
 */
class MappingCollector(
    val downstream: FlowCollector<Any?>,
    val caseIndex: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
        0 -> {
            val v = (value as g0.f_2).a

            // sentinel packed size
            if (v == 9205357640488583168L) {
                downstream.emit(A2.f_2.c)
                return
            }
            // value unused
            val defaults: Any = SizeDefaults.DEFAULT
            val width = g0.f_2.d(v)
            val height = g0.f_2.b(v)
            // The negated check drops a value when either dimension is below 0.5 and also when it
            // is NaN, because any comparison with NaN is false. For example, width 0.4 with height
            // 10 emits nothing.
            if (!(width >= 0.5f && height >= 0.5f)) return
            // NaN has already been rejected, so only an infinite dimension maps to A2.b_2.r.
            // Finite dimensions round half up, so 12.5 becomes 13.
            downstream.emit(A2.f_2(
                if (width.isFinite()) A2.a_2(width.roundToInt()) else A2.b_2.r,
                if (height.isFinite()) A2.a_2(height.roundToInt()) else A2.b_2.r,
            ))
            return
        }
        1 -> {
            val v = (value as U0.a_2).a

            // value unused
            val defaults: Any = SizeDefaults.DEFAULT
            // When k reports true for v, nothing is emitted. Otherwise each dimension uses h or g
            // only when d or c holds for it.
            if (U0.a_2.k(v)) return
            downstream.emit(A2.f_2(
                if (U0.a_2.d(v)) A2.a_2(U0.a_2.h(v)) else A2.b_2.r,
                if (U0.a_2.c(v)) A2.a_2(U0.a_2.g(v)) else A2.b_2.r,
            ))
            return
        }
        2 -> {
            val state = value as NetworkState
            // Emits true while the network is offline.
            downstream.emit(!state.isOnline)
            return
        }
        3 -> {
            val local = value as List<Download>
            // QUEUED and DOWNLOADING both count as active, and other non-READY statuses are not
            // counted. For example, 2 READY, 1 QUEUED and 1 DOWNLOADING give readyCount 2 and
            // activeCount 2.
            downstream.emit(HomeDownloadSummary(
                readyCount = local.count { it.status == DownloadStatus.READY },
                activeCount = local.count { it.status == DownloadStatus.DOWNLOADING || it.status == DownloadStatus.QUEUED },
            ))
            return
        }
        4 -> {
            val s = value as AppSettings
            // Emits a Pair with the start padding first and the end padding second.
            downstream.emit(s.recPadStartMin to s.recPadEndMin)
            return
        }
        5 -> {
            val local = value as List<Playlist>
            downstream.emit(local.map { PlaylistChip(id = it.id, name = it.name) })
            return
        }
        6 -> {
            val local = value as List<*>
            // Duplicates collapse, so the emitted set can be smaller than the list.
            downstream.emit(local.toSet())
            return
        }
        7 -> {
            val settings = value as AppSettings
            downstream.emit(settings.showContinueWatching)
            return
        }
        8 -> {
            val settings = value as AppSettings
            // Collectors rely on the order enabled flag, PIN hash, then hide flag.
            downstream.emit(Triple(
                settings.parentalEnabled,
                settings.parentalPinHash,
                settings.hideLockedContent,
            ))
            return
        }
        9 -> {
            val local = value as List<Playlist>
            downstream.emit(local.map { PlaylistChip(id = it.id, name = it.name) })
            return
        }
        10 -> {
            // Hidden sections are skipped, and visible sections that share a title produce one
            // entry.
            val states = value as List<PlaylistSection>
            downstream.emit(
                states
                    .filter { it.isVisible() }
                    .map { section -> section.title() }
                    .toSet()
            )
            return
        }
        11 -> {
            val settings = value as AppSettings
            downstream.emit(settings.downloadKeepDays)
            return
        }
        12 -> {
            val s = value as AppSettings
            downstream.emit(s.showChannelLogos)
            return
        }
        13 -> {
            val local = value as List<Playlist>
            downstream.emit(local.map { PlaylistChip(id = it.id, name = it.name) })
            return
        }
        14 -> {
            val state = value as PlaybackUiState
            downstream.emit(state.isEnded)
            return
        }
        15 -> {
            val local = value as List<Playlist>
            // Prefers the first active playlist. If none is active, it falls back to the last
            // playlist's id, and an empty list emits null.
            downstream.emit(local.firstOrNull { it.isActive }?.id ?: local.lastOrNull()?.id)
            return
        }
        16 -> {
            val local = value as List<*>
            downstream.emit(local.size)
            return
        }
        17 -> {
            // Null inputs are dropped, so downstream only sees non-null values.
            if (value == null) return
            downstream.emit(value)
            return
        }
        18 -> {
            val local = value as List<Download>
            // When two downloads share a uid, the later one in the list wins.
            downstream.emit(local.associateBy { it.uid })
            return
        }
        19 -> {
            val s = value as AppSettings
            downstream.emit(s.showChannelLogos)
            return
        }
        else -> {
            // Same chip mapping as cases 5, 9 and 13.
            val local = value as List<Playlist>
            downstream.emit(local.map { PlaylistChip(id = it.id, name = it.name) })
            return
        }
        }
    }
}
