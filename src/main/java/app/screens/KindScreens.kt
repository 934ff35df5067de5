/*
 * Draws one category's list from three DetailViewModel flows: the items, their total count and a
 * loading flag. When there are no items it shows a spinner while loading and a message once
 * loading is done. Otherwise a lazy column asks model.loadMore for the next page whenever its last
 * item is composed, so pages arrive as the user scrolls.
 */
package app.screens

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.telvivik.player.R
import app.details.DetailViewModel
import app.ui2.channelCard
import app.ui2.components.SearchTopBar

/**
 * A movies or series category (route category/{kind}/{id}/{title}, app.ui2.RenewScreenLambda
 * variant 18): the category's items page by page from [DetailViewModel]. A click hands the item's
 * uid ("playlist:id", the form the movie/{id} and series/{id} routes read) to [onItem].
 */
@Composable
fun KindScreen(onItem: (String) -> Unit, onBack: () -> Unit, viewModel: DetailViewModel?) {
    // With no model passed, hiltViewModel supplies the one scoped to the current
    // ViewModelStoreOwner.
    val model = viewModel ?: hiltViewModel<DetailViewModel>()
    val items = model.items.collectAsState().value
    val count = model.count.collectAsState().value
    val loading = model.loading.collectAsState().value
    Column(Modifier.fillMaxSize()) {
        // The count shows only when it is positive, e.g. "Drama (120)". A count of zero gives the
        // bare title.
        SearchTopBar(if (count > 0) "${model.title} ($count)" else model.title, onBack) {}
        if (items.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (loading) CircularProgressIndicator() else Text(stringResource(R.string.empty_state))
            }
            return@Column
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            // The effect is keyed on the item count, so loadMore runs once for each new list size,
            // not on every recomposition.
            itemsIndexed(items) { index, item ->
                // The next page is asked for when the last loaded item is drawn.
                if (index == items.lastIndex) LaunchedEffect(items.size) { model.loadMore() }
                // Uri.encode escapes the colon and any reserved characters in the ids, so the uid
                // stays one route segment.
                channelCard(item.name, item.logoUrl, null, { onItem(Uri.encode("${item.playlistId}:${item.id}")) }, null)
            }
        }
    }
}
