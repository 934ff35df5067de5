/*
 * Gives the setup forms two Material auto-mirrored icons, a back arrow and a playlist-add glyph,
 * which flip horizontally in right-to-left layouts.
 */
package app.player.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the TV playlist setup forms. */
val ArrowBackIcon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack

val PlaylistAddIcon: ImageVector get() = Icons.AutoMirrored.Filled.PlaylistAdd
