/*
 * Turns backend announcement DTOs into Announcement models, keeps the last fetched list as JSON in
 * AnnouncementCache, and records each user's interaction with an announcement both locally and on
 * the backend. fetchRemoteDtos builds a check request from stateProvider, calls api and stores the
 * result. loadActiveAnnouncements and refreshDisplayable then map the DTOs through toAnnouncement,
 * drop per-ID state for IDs no longer listed, filter by time window and sort. The per-ID state
 * entries in the cache are written by markDisplayed, acknowledge, recordClick, dismiss and
 * persistState, and shouldDisplay reads them back. With a null api, no network call is made and
 * postAcknowledgement returns at once.
 */
package com.telvivik.player.data.announcement

import app.announcement.Announcement
import app.announcement.AnnouncementBroadcastChannel
import app.announcement.AnnouncementCenterItem
import app.announcement.AnnouncementEvent
import app.announcement.AnnouncementKind
import app.announcement.AnnouncementMedia
import app.announcement.AnnouncementPriority
import app.announcement.DismissBehavior
import app.announcement.MediaType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Android duyuru deposu.
 *
 * `loadActiveAnnouncements(useCache)`:
 *   - useCache=true ve cache taze (< CACHE_FRESH_SEC) → cached DTO'lar
 *   - aksi takdirde backend check
 *   - backend hatası → cached fallback
 *
 * [api] opsiyonel — null ise backend çağrılmaz.
 */
class AnnouncementRepository(
    private val api: AnnouncementApi?,
    private val cache: AnnouncementCache,
    private val stateProvider: AnnouncementParamsBuilder,
) {

    /**
     * A single default Json instance encodes the list in fetchRemoteDtos and decodes it in
     * readCachedDtos, so cached text is always read back with the same serializer and settings
     * that wrote it.
     */
    private val listJson = Json {}
    private val dtoListSerializer = ListSerializer(AnnouncementDto.serializer())

    /**
     * Aktif (= süresi geçmemiş) duyuruların UI'ye basılacak listesi.
     */
    suspend fun loadActiveAnnouncements(useCache: Boolean): List<Announcement> {
        // The cache is used only when the caller asks for useCache and a list exists that is
        // younger than CACHE_FRESH_SEC (900 s). If the age cannot be read, it counts as
        // Long.MAX_VALUE, so the list is treated as stale and the backend is asked.
        val cachedAlive = useCache && runCatchingNoThrow { cache.getLastList() } != null &&
            (runCatchingNoThrow { cache.getListAge(System.currentTimeMillis() / 1000L) } ?: Long.MAX_VALUE) < CACHE_FRESH_SEC

        // Example: with useCache=true and a list 300 s old, the cache is read. At 1000 s old the
        // backend is asked, and if that returns null the stale cached list is still used rather
        // than nothing.
        val dtos = if (cachedAlive) {
            // Cache taze — backend'i yormadan oradan al
            readCachedDtos()
        } else {
            // Backend check (başarısızsa cache fallback)
            fetchRemoteDtos() ?: readCachedDtos()
        }

        // The time is taken after the possible network call, so the window filter uses the moment
        // the data actually arrived.
        val now = System.currentTimeMillis() / 1000L
        val announcements = dtos.map { toAnnouncement(it) }

        // Listede olmayan ID'lerin state'ini temizle
        runCatchingNoThrow { cache.retainKeys(announcements.map { it.id }.toSet()) }

        // The expiry bound is exclusive and the start bound is inclusive: with now=1000, an item
        // expiring at 1000 is dropped and one starting at 1000 is kept. Ties on priority value are
        // ordered by start time, then expiry time, then 0, newest first.
        return announcements
            .filter { (it.expiresAtSec?.let { exp -> now < exp } ?: true) }
            .filter { (it.startsAtSec?.let { start -> now >= start } ?: true) }
            .sortedWith(compareByDescending<Announcement> { it.priority.value }.thenByDescending { it.startsAtSec ?: it.expiresAtSec ?: 0L })
    }

    /** Cache'teki son listeyi DTO olarak döndürür; yoksa boş liste. */
    suspend fun readCachedDtos(): List<AnnouncementDto> {
        // A missing list or a null from the guarded read or decode yields an empty list, never an
        // exception.
        val raw = runCatchingNoThrow { cache.getLastList() } ?: return emptyList()
        return runCatchingNoThrow { listJson.decodeFromString(dtoListSerializer, raw) } ?: emptyList()
    }

    /**
     * Aktif duyuruları state flag'leriyle döner.
     */
    suspend fun getAnnouncementsWithState(
        useCache: Boolean,
        respectHide: Boolean,
    ): List<AnnouncementCenterItem> {
        // With respectHide, every PROMOTION item is removed before state is attached; other kinds
        // always pass.
        val announcements = loadActiveAnnouncements(useCache = useCache)
            .filter { ann ->
                if (respectHide && ann.type == AnnouncementKind.PROMOTION) return@filter false
                true
            }
        return announcements.map { ann ->
            val state = cache.getEntry(ann.id)
            AnnouncementCenterItem(
                announcement = ann,
                isRead = state.readAtSec != null,
                isAcknowledged = state.acknowledgedAtSec != null,
                reminderSet = false,
            )
        }
    }

    /**
     * Cache'i geçersiz kılar.
     */
    suspend fun clearCache() {
        cache.expireAll()
    }

    /**
     * Backend check çağrısı yapar; başarılıysa cache'e yazar.
     * Hata durumunda null döner.
     */
    internal suspend fun fetchRemoteDtos(): List<AnnouncementDto>? {
        // Returns null in four cases: no api, failed parameter build, failed call, or a response
        // with a null announcements field. An empty list counts as success and is cached.
        val a = api ?: return null
        val params = runCatchingNoThrow { stateProvider.build() } ?: return null
        val req = AnnouncementCheckRequest(
            deviceId = params.deviceId,
            appVersion = params.appVersion,
            versionCode = params.versionCode,
            deviceModel = params.deviceModel,
            accessType = params.accessType,
            hasValidTelviVikAccount = params.hasValidTelviVikAccount,
            hasExternalPlaylist = params.hasExternalPlaylist,
        )
        val resp = runCatchingNoThrow { a.checkAnnouncements(req) } ?: return null
        val dtos = resp.announcements ?: return null

        // Cache'e yaz — best-effort; storage hatası response'u bozmasın.
        runCatchingNoThrow {
            val raw = listJson.encodeToString(dtoListSerializer, dtos)
            cache.saveLastList(raw, System.currentTimeMillis() / 1000L)
        }
        return dtos
    }

    // ─── State API ─────────────────────────────────

    /** Backend'e tek bir duyuru ID'siyle sorgu. */
    suspend fun fetchById(id: String): Announcement? {
        val a = api ?: return null
        // A failed call or failed mapping both give null.
        return runCatchingNoThrow { toAnnouncement(a.fetchAnnouncementEvent(id)) }
    }

    fun hasRemoteApi(): Boolean = api != null

    val observeCacheState: StateFlow<Long>
        get() = cache.revision

    /**
     * Unlike loadActiveAnnouncements, expiry here is checked with now >= expiresAtSec, which
     * matches the same exclusive bound. A newer contentVersion overrides any recorded dismissal:
     * version 3 against a seen version of 2 returns true even if dismissedAtSec is set.
     */
    suspend fun shouldDisplay(a: Announcement, now: Long): Boolean {
        if (a.expiresAtSec != null && now >= a.expiresAtSec) return false
        if (a.startsAtSec != null && now < a.startsAtSec) return false
        val state = cache.getEntry(a.id)

        // contentVersion daha yüksekse devrede yeniden göster
        if (a.contentVersion > state.seenContentVersion) return true

        // The when has no else branch, so adding a DismissBehavior entry forces a decision here.
        // DISMISS_UNTIL_UPDATED is shown until dismissed once it passes the version check.
        return when (a.dismissBehavior) {
            DismissBehavior.SHOW_ONCE -> state.seenAtSec == null
            DismissBehavior.DISMISS_ONCE -> state.dismissedAtSec == null
            DismissBehavior.DISMISS_UNTIL_UPDATED -> state.dismissedAtSec == null
            DismissBehavior.REQUIRE_ACKNOWLEDGEMENT -> state.acknowledgedAtSec == null
            // SHOW_UNTIL_EXPIRES is hidden once acknowledged, not only at expiry.
            DismissBehavior.SHOW_UNTIL_EXPIRES -> state.acknowledgedAtSec == null
            DismissBehavior.SHOW_EVERY_STARTUP -> true
        }
    }

    /**
     * Backend'den listeyi tazeler ve gösterilmesi gereken duyuruları döner.
     * Backend'e ulaşılamazsa boş liste.
     */
    suspend fun refreshDisplayable(): List<Announcement> {
        // There is no cache fallback here: when fetchRemoteDtos returns null, nothing is
        // displayable.
        val dtos = fetchRemoteDtos() ?: return emptyList()
        val announcements = dtos.map { toAnnouncement(it) }

        runCatchingNoThrow { cache.retainKeys(announcements.map { it.id }.toSet()) }

        val now = nowSeconds()
        // This sort uses the enum's natural declaration order of priority, not priority.value, and
        // breaks ties only by start time (missing counts as 0).
        return announcements
            .filter { shouldDisplay(it, now) }
            .sortedWith(compareByDescending<Announcement> { it.priority }.thenByDescending { it.startsAtSec ?: 0L })
    }

    suspend fun markDisplayed(a: Announcement) {
        val now = System.currentTimeMillis() / 1000L
        val current = cache.getEntry(a.id)
        // The first-view flag is read before the update, because the update sets readAtSec and
        // would hide it.
        val isFirstView = current.readAtSec == null
        // The elvis operators keep the earliest seenAtSec and readAtSec, so repeated calls do not
        // move them.
        cache.updateEntry(a.id) { state ->
            state.copy(seenAtSec = state.seenAtSec ?: now, readAtSec = state.readAtSec ?: now)
        }
        if (isFirstView) { runCatchingNoThrow { postAcknowledgement(a.id, "SEEN") } }
    }

    /**
     * The acknowledgement time keeps its first value, but every call posts ACKNOWLEDGED again.
     * Network errors are absorbed inside postAcknowledgement.
     */
    suspend fun acknowledge(a: Announcement) {
        val now = System.currentTimeMillis() / 1000L
        cache.markEntry(a.id, now)
        cache.updateEntry(a.id) { it.copy(acknowledgedAtSec = it.acknowledgedAtSec ?: now) }
        postAcknowledgement(a.id, "ACKNOWLEDGED")
    }

    /**
     * Same pattern as acknowledge: markEntry, then the first click time is kept, and the action is
     * posted on every call.
     */
    suspend fun recordClick(a: Announcement) {
        val now = System.currentTimeMillis() / 1000L
        cache.markEntry(a.id, now)
        cache.updateEntry(a.id) { it.copy(actionClickedAtSec = it.actionClickedAtSec ?: now) }
        postAcknowledgement(a.id, "ACTION_CLICKED")
    }

    suspend fun dismiss(a: Announcement) {
        val now = System.currentTimeMillis() / 1000L
        cache.markEntry(a.id, now)
        cache.updateEntry(a.id) { it.copy(dismissedAtSec = it.dismissedAtSec ?: now) }
        postAcknowledgement(a.id, "DISMISSED")
    }

    /**
     * UI son-okundu zaman damgasını günceller.
     */
    suspend fun markSeen(a: Announcement) {
        val now = System.currentTimeMillis() / 1000L
        cache.markEntry(a.id, now)
        postAcknowledgement(a.id, "SEEN")
    }

    /**
     * Görülen içerik sürümünü ve son görülme zamanını kaydeder.
     */
    suspend fun persistState(a: Announcement) {
        val now = System.currentTimeMillis() / 1000L
        // maxOf stops the seen version from going backward: seen 5 with an announcement at version
        // 3 stays 5, so shouldDisplay's version check cannot reopen it.
        cache.updateEntry(a.id) { it.copy(seenContentVersion = maxOf(it.seenContentVersion, a.contentVersion), lastShownAtSec = now) }
    }

    /**
     * Returns silently without an api or a deviceId. The deviceId requires a full
     * stateProvider.build() on each call.
     */
    internal suspend fun postAcknowledgement(announcementId: String, action: String) {
        val a = api ?: return
        val deviceId = runCatchingNoThrow { stateProvider.build().deviceId } ?: return
        runCatchingNoThrow {
            val now = System.currentTimeMillis() / 1000L
            // A new formatter per call avoids sharing a SimpleDateFormat, which is not
            // thread-safe. The time is truncated to whole seconds and formatted in UTC with a
            // literal Z.
            val iso = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US).apply {
                timeZone = java.util.TimeZone.getTimeZone("UTC")
            }.format(java.util.Date(now * 1000L))
            a.acknowledgeAnnouncement(
                AnnouncementAckRequest(
                    deviceId = deviceId,
                    announcementId = announcementId,
                    action = action,
                    at = iso,
                ),
            )
        }
    }

    /**
     * Public entry point to the internal postAcknowledgement, with the same silent failure
     * handling.
     */
    suspend fun sendAcknowledgement(announcementId: String, action: String) {
        postAcknowledgement(announcementId, action)
    }

    private companion object {
        /** Cache'den okumanın güvenli olduğu maksimum yaş (saniye). 15 dk. */
        const val CACHE_FRESH_SEC: Long = 15 * 60

        /**
         * Order matters because the first pattern that parses wins. A fractional-second value
         * fails the first two patterns at the dot and is taken by the third. An offset like +03:00
         * fails the literal Z and is taken by XXX.
         */
        private val ISO_PATTERNS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd",
        )

        fun nowSeconds(): Long = System.currentTimeMillis() / 1000L

        /**
         * Backend ISO 8601 → epoch saniyesi. Çeşitli format
         * varyantlarını dener: 'yyyy-MM-dd'T'HH:mm:ss'Z'' (Z literal),
         * RFC 3339 ('+00:00' ya da 'Z'), fractional seconds ('.SSS'), yalnız tarih.
         */
        fun parseIsoToEpochSeconds(value: String?): Long? {
            // Null, empty or whitespace-only input gives null without trying any pattern.
            if (value.isNullOrBlank()) return null
            for (p in ISO_PATTERNS) {
                // runCatching swallows each ParseException so the loop moves to the next pattern.
                // Because runCatching is inline, the return inside it exits parseIsoToEpochSeconds
                // directly on the first success.
                runCatching {
                    val sdf = java.text.SimpleDateFormat(p, java.util.Locale.US)
                    sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")
                    val ms = sdf.parse(value)?.time
                    return ms?.let { it / 1000L }
                }
            }
            // Hiçbir format uymazsa sayısal epoch saniyesi olarak dene
            return value.toLongOrNull()
        }

        /**
         * Backend wire DTO → `Announcement` modele çevir.
         */
        fun toAnnouncement(dto: AnnouncementDto): Announcement {
            // Enum names are matched case-insensitively after trimming, so " promotion " maps to
            // PROMOTION. Null or unknown values fall back to INFO here, NORMAL for priority,
            // SHOW_ONCE for dismiss behaviour, and BANNER for media type.
            val kind = AnnouncementKind.entries
                .firstOrNull { it.name.equals(dto.type?.trim(), ignoreCase = true) }
                ?: AnnouncementKind.INFO
            val priority = AnnouncementPriority.entries
                .firstOrNull { it.name.equals(dto.priority?.trim(), ignoreCase = true) }
                ?: AnnouncementPriority.NORMAL
            val dismiss = DismissBehavior.entries
                .firstOrNull { it.name.equals(dto.dismissBehavior?.trim(), ignoreCase = true) }
                ?: DismissBehavior.SHOW_ONCE
            // Despite the Sec suffix, these DTO fields are strings and are converted through
            // parseIsoToEpochSeconds, so unparseable values become null and remove that bound from
            // the window filters.
            val startsAt = parseIsoToEpochSeconds(dto.startsAtSec)
            val expiresAt = parseIsoToEpochSeconds(dto.expiresAtSec)
            // Media are sorted by sortOrder ascending, and broadcast channels further down are
            // sorted by priority ascending, so consumers receive them already ordered.
            val mediaModels = dto.media.map { m ->
                AnnouncementMedia(
                    id = m.id,
                    type = MediaType.entries
                        .firstOrNull { me -> me.name.equals(m.type?.trim(), ignoreCase = true) }
                        ?: MediaType.BANNER,
                    url = m.url,
                    alt = m.alt,
                    isPrimary = m.isPrimary,
                    sortOrder = m.sortOrder,
                )
            }.sortedBy { it.sortOrder }
            val eventModels: AnnouncementEvent? = dto.event?.let { ev ->
                val broadcastModels = ev.broadcastChannels.map { ch ->
                    AnnouncementBroadcastChannel(
                        channelName = ch.channelName,
                        channelLogo = ch.channelLogo,
                        channelCategory = ch.channelCategory,
                        country = ch.country,
                        language = ch.language,
                        provider = ch.provider,
                        channelId = ch.channelId,
                        playlistId = ch.playlistId,
                        priority = ch.priority,
                        isPrimary = ch.isPrimary,
                    )
                }.sortedBy { it.priority }
                AnnouncementEvent(
                    eventId = ev.eventId,
                    eventTitle = ev.eventTitle,
                    eventSubtitle = ev.eventSubtitle,
                    eventDescription = ev.eventDescription,
                    eventDateTimeSec = parseIsoToEpochSeconds(ev.eventDateTime),
                    eventEndDateTimeSec = parseIsoToEpochSeconds(ev.eventEndDateTime),
                    timezone = ev.timezone,
                    category = ev.category,
                    isLiveNow = ev.isLiveNow,
                    reminderEnabled = ev.reminderEnabled,
                    broadcastChannels = broadcastModels,
                )
            }
            return Announcement(
                id = dto.id,
                title = dto.title,
                message = dto.message,
                type = kind,
                priority = priority,
                contentVersion = dto.contentVersion,
                dismissBehavior = dismiss,
                requiresAcknowledgement = dto.requiresAcknowledgement,
                blocking = dto.blocking,
                dismissible = dto.dismissible,
                actionLabel = dto.actionLabel,
                actionDeepLink = dto.actionDeepLink,
                startsAtSec = startsAt,
                expiresAtSec = expiresAt,
                media = mediaModels,
                event = eventModels,
            )
        }
    }
}
