package com.telvivik.player.data.playlist.edit

import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.ContentEditDao
import com.telvivik.player.data.local.dao.HideRuleDao
import com.telvivik.player.data.local.dao.ProfileDataDao
import com.telvivik.player.data.local.dao.FavoriteDao

/**
 * Constrói o snapshot dos dados do usuário ligados a uma playlist.
 */
class PlaylistSnapshotBuilder(
    private val channels: ChannelDao,
    private val recordings: FavoriteDao,
    private val hideRules: HideRuleDao,
    private val contentEdits: ContentEditDao,
    private val profileData: ProfileDataDao,
) {

    /**
     * Coleta o snapshot do usuário ligado ao [playlistId]: favoritos, itens ocultos, agendamentos
     * pendentes e edições de conteúdo; cada [SnapshotChannel] carrega o `profileId` dono.
     * Retorna um [PlaylistUserSnapshot] imutável.
     */
    @Suppress("LongMethod")
    suspend fun loadSnapshot(playlistId: Long): PlaylistUserSnapshot {
        // Captura o perfil de cada favorito.
        val favorites = profileData.getFavoritesForPlaylist(playlistId).mapNotNull { row ->
            channels.findByUid(row.uid)?.let { c ->
                SnapshotChannel(
                    uid = c.uid,
                    streamId = c.streamId,
                    kind = c.kind,
                    name = c.name,
                    categoryName = c.categoryName,
                    epgChannelId = c.epgChannelId,
                    hidden = true,
                    profileId = row.profileId,
                )
            }
        }

        // One entry per hide rule, with no deduplication. A null label becomes an empty name, and
        // `hidden` is copied from the rule itself.
        val hiddenItems = hideRules.getItemRulesForPlaylist(playlistId).map { r ->
            SnapshotChannel(
                uid = r.ruleKey,
                streamId = r.ruleKey.substringAfterLast(':', r.ruleKey),
                kind = r.kind,
                name = r.label ?: "",
                categoryName = r.categoryName,
                epgChannelId = r.epgChannelId,
                hidden = r.hidden,
                profileId = r.profileId,
            )
        }

        // Agendamentos pendentes dessa playlist, filtrados pelo prefixo `playlistId:` do uid do canal.
        val prefix = "$playlistId:"
        // The prefix includes the colon, so playlist 12 matches "12:abc" but not "123:abc". Only
        // recordings with status "SCHEDULED" are kept.
        val schedules = recordings.getScheduledRecordings()
            .filter { it.channelUid.startsWith(prefix) && it.status == "SCHEDULED" }
            .map { r ->
                SnapshotSchedule(
                    id = r.id,
                    channelUid = r.channelUid,
                    channelName = r.channelName,
                    title = r.title,
                )
            }

        // Edições de conteúdo, sem repetir o mesmo par (profileId, itemKey).
        val items = contentEdits.getItemMoveEdits(playlistId)
            .distinctBy { it.profileId to it.itemKey }
            .map { edit ->
                SnapshotChannel(
                    uid = edit.itemKey,
                    streamId = edit.itemKey.substringAfterLast(':', edit.itemKey),
                    kind = edit.kind,
                    name = edit.label ?: "",
                    categoryName = edit.categoryName,
                    epgChannelId = edit.epgChannelId,
                    hidden = true,
                    profileId = edit.profileId,
                )
            }

        // Favorites whose uid is no longer in the channel table were already dropped by
        // mapNotNull. The four lists are passed in this order: favorites, hidden items, schedules,
        // content edits.
        return PlaylistUserSnapshot(favorites, hiddenItems, schedules, items)
    }
}
