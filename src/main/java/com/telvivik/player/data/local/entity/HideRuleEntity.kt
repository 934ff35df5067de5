package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * Règle de masquage d'un profil pour une playlist.
 *
 * Une règle porte sur un niveau ([COUNTRY], [CATEGORY] ou [ITEM]), un type de
 * contenu ([kind], ou [ALL_KINDS] pour tous les types) et une clé [ruleKey]
 * qui identifie l'élément visé à ce niveau.
 */
@Entity(
    tableName = "hide_rules",
    primaryKeys = ["profileId", "playlistId", "level", "kind", "ruleKey"],
    indices = [
        Index(
            value = ["playlistId"]
        )
    ]
)
/**
 * The five-column key allows one row per profile, playlist, level, kind and key, so an ALL_KINDS
 * rule and a rule for a specific kind on the same key are separate rows. Since hidden is a column,
 * a row can also record hidden = false.
 */
data class HideRuleEntity(
    val profileId: Long,
    val playlistId: Long,
    /** COUNTRY | CATEGORY | ITEM (constantes du companion). */
    val level: String,
    /** Type de contenu masqué, ou [ALL_KINDS] ("ALL") pour tous les types à la fois. */
    val kind: String,
    /** Clé de l'élément masqué ; sa forme dépend de [level]. */
    val ruleKey: String,
    val hidden: Boolean,
    /** Libellé affichable. */
    val label: String? = null,
    val categoryName: String? = null,
    val imageUrl: String? = null,
    val epgChannelId: String? = null,
    val updatedAtSec: Long = 0L
) {
    /**
     * These strings are stored as-is in the level column, so renaming a value leaves existing rows
     * unmatched.
     */
    companion object {
        const val COUNTRY = "COUNTRY"
        const val CATEGORY = "CATEGORY"
        const val ITEM = "ITEM"

        /** Valeur de [kind] quand le masquage s'applique à tous les types de contenu. */
        const val ALL_KINDS = "ALL"
    }
}
