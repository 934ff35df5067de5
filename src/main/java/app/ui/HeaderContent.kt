/*
 * Builds the composable item for one header row. The row's id is null for kind 9 and the
 * favourites id otherwise. It reads the shared selection state to pick accent or normal colours,
 * and a click writes that id back. Every kind other than 9 behaves as Favorites.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors

/**
 * The two rows above the categories of the multiview channel picker (RouteHandler case 8): kind 9
 * is "All channels" (no category), kind 10 "Favorites" ("__favorites__", the id
 * PlayerViewModel.loadChannels reads as the favourites list). [selection] holds the chosen category
 * id; a row is drawn selected while it holds that row's id, and a click puts it there.
 */
fun HeaderContent(kind: Int, selection: MutableState<*>): @Composable LazyItemScope.() -> Unit = {
    val id = if (kind == 9) null else "__favorites__"
    @Suppress("UNCHECKED_CAST")
    val state = selection as MutableState<Any?>
    val selected = state.value == id
    Button(
        onClick = { state.value = id },
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selected) AppColors.accent else AppColors.buttonNormal,
            contentColor = if (selected) AppColors.OnAccent else AppColors.TextPrimary,
        ),
    ) {
        // The label follows the same kind test as the id, so label and id always match.
        Text(if (kind == 9) "All channels" else "Favorites")
    }
}
