/*
 * Stores one channel row of a playlist in the Room table "channels", and the same class can be
 * serialized with kotlinx. uid is the primary key.
 */
package com.telvivik.player.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Each composite index puts equality columns first and sortIndex last, so a lookup that fixes the
 * leading columns can read matching rows already ordered by sortIndex.
 */
@Entity(
    tableName = "channels",
    indices = [
        Index("playlistId"), Index("categoryId"), Index("isFavorite"), Index(value = ["playlistId", "sortIndex"]),
        Index(value = ["playlistId", "kind", "isHidden", "sortIndex"]),
        Index(value = ["playlistId", "kind", "categoryName", "isHidden", "sortIndex"]),
        Index(value = ["kind", "catchupDays", "playlistId"]),
    ],
)
/**
 * Kotlin defaults fill fields missing when an object is built or deserialized. The ColumnInfo
 * defaults (-1, 0) become SQL column defaults for inserts that omit those columns.
 */
@Serializable
data class ChannelEntity(
    @PrimaryKey val uid: String,
    val playlistId: Long,
    val streamId: String,
    val number: Int? = null,
    val name: String,
    val logoUrl: String? = null,
    val streamUrl: String,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val epgChannelId: String? = null,
    val isFavorite: Boolean = false,
    val isHidden: Boolean = false,
    val sortIndex: Long = 0,
    val kind: String = "LIVE",
    val searchName: String? = null,
    val customName: String? = null,
    val categoryLabel: String? = null,
    @ColumnInfo(defaultValue = "-1") val providerSort: Long = -1,
    @ColumnInfo(defaultValue = "0") val catchupDays: Int = 0
)
