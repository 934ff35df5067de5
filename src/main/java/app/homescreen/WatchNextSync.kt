package app.homescreen

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import java.util.ArrayList

/**
 * Mirrors the app's watch-next list into the system watch-next programs
 * provider.
 */
class WatchNextSync(private val context: Context) {
  /**
   * The helper is created on first publish or update only.
   */
  private val publisher = lazy { PreviewChannelHelper(context) }

  /** Remove all of our watch-next entries. */
  fun clear() {
    runCatching {
      // The inner runCatching lets the remaining deletes proceed after one fails.
      for (p in queryPrograms()) runCatching {
        context.contentResolver.delete(
          ContentUris.withAppendedId(TvContractCompat.WatchNextPrograms.CONTENT_URI, p.id), null, null
        )
      }
    }.onFailure { Log.w("WatchNext", "watch-next clear failed", it) }
  }

  /** Reads our current watch-next programs; any failure yields what was read so far. */
  private fun queryPrograms(): ArrayList<WatchNextProgram> {
    val result = ArrayList<WatchNextProgram>()
    runCatching {
      val c: Cursor = context.contentResolver.query(
        TvContractCompat.WatchNextPrograms.CONTENT_URI, WatchNextProgram.PROJECTION, null, null, null
      ) ?: return result
      c.use { while (it.moveToNext()) result.add(WatchNextProgram.fromCursor(it)) }
    }
    return result
  }

  /** Reconcile: insert new entries, refresh changed browsable ones, prune ones that are gone. */
  fun sync(items: List<HomeProgram>) {
    runCatching {
      val existing = queryPrograms()
      // An entry with no provider id is keyed by the empty string, so it matches only an item
      // whose key is empty; with duplicate ids the last one read wins.
      val existingByKey = existing.associateBy { it.internalProviderId.orEmpty() }
      val wantedKeys = items.map { it.key }.toSet()

      // Prune entries that are no longer wanted.
      for (p in existing) {
        val key = p.internalProviderId.orEmpty()
        // Each delete is wrapped separately so one failing entry does not stop the rest from being
        // pruned or the later inserts and updates.
        if (key !in wantedKeys) runCatching {
          context.contentResolver.delete(
            ContentUris.withAppendedId(TvContractCompat.WatchNextPrograms.CONTENT_URI, p.id), null, null
          )
        }
      }
      for (item in items) {
        val found = existingByKey[item.key]
        if (found == null) {
          runCatching { publisher.value.publishWatchNextProgram(buildProgram(item)) }
        } else if (found.isBrowsable &&
          describe(found) != item.fingerprint()) {
          // Browsable entry whose metadata changed.
          runCatching { publisher.value.updateWatchNextProgram(buildProgram(item), found.id) }
        }
      }
    }.onFailure { Log.w("WatchNext", "watch-next sync failed", it) }
  }

  private fun buildProgram(item: HomeProgram): WatchNextProgram {
    val b = WatchNextProgram.Builder()
    b.setWatchNextType(TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)
      .setType(item.type)
      .setTitle(item.title)
      .setIntentUri(Uri.parse(item.deepLink))
      .setInternalProviderId(item.key) // stable key used to match existing entries
      .setPosterArtAspectRatio(item.posterAspect)
      // An explicit last-engaged time is kept; zero falls back to now.
      .setLastEngagementTimeUtcMillis(if (item.lastEngagedMs > 0) item.lastEngagedMs else System.currentTimeMillis())
    item.description?.let { b.setDescription(it) }
    item.posterUri?.let { b.setPosterArtUri(Uri.parse(it)) }
    // Long values are narrowed to Int, so anything past Int.MAX_VALUE milliseconds (about 24.8
    // days) wraps.
    if (item.durationMs > 0) b.setDurationMillis(item.durationMs.toInt())
    if (item.positionMs > 0) b.setLastPlaybackPositionMillis(item.positionMs.toInt())
    return b.build()
  }

  companion object {
    /** Field signature for change detection, matching [HomeProgram.fingerprint]. */
    private fun describe(p: WatchNextProgram): String {
      val title = p.title
      val description = p.description
      val posterUri = p.posterArtUri
      val intentUri = p.intentUri
      val type = p.type
      val posterAspect = p.posterArtAspectRatio
      // Values are widened to Long so the text matches fingerprint(), which prints the Long
      // fields; an unset duration or position is expected to read as 0 here, matching the
      // defaults.
      val durationMs = p.durationMillis.toLong()
      val positionMs = p.lastPlaybackPositionMillis.toLong()
      return "$title|$description|$posterUri|$intentUri|$type|$posterAspect|$durationMs|$positionMs"
    }
  }
}
