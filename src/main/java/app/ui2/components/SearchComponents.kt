package app.ui2.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.model.Category
import app.data.model.Channel
import coil.compose.AsyncImage

/*
 * The pieces of the handheld library search (SearchScreen): the top bar, the search field, the
 * filter chips, the messages, and the channel, movie and series items.
 */

@Composable
fun SearchTopBar(title: String, onBackClick: (() -> Unit)?, actions: @Composable RowScope.() -> Unit) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (onBackClick != null) {
            IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
        }
        Text(title, Modifier.weight(1f).padding(horizontal = 8.dp), style = MaterialTheme.typography.titleLarge)
        actions()
    }
}

@Composable
fun ToolbarIconButton(icon: ImageVector, contentDescription: String?, tint: Color = LocalContentColor.current, onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(icon, contentDescription, tint = tint) }
}

/** The closed search: the placeholder, opening the field on a tap, and voice search. */
@Composable
fun SearchPlaceholderBar(placeholder: String, modifier: Modifier = Modifier, onClick: () -> Unit, onVoiceClick: () -> Unit) {
    Surface(modifier.fillMaxWidth().clickable(onClick = onClick), shape = MaterialTheme.shapes.extraLarge, tonalElevation = 2.dp) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Search, null)
            Text(placeholder, Modifier.weight(1f).padding(horizontal = 12.dp))
            IconButton(onClick = onVoiceClick) { Icon(Icons.Filled.Mic, null) }
        }
    }
}

@Composable
fun SearchField(query: String, onQueryChange: (String) -> Unit, placeholder: String, modifier: Modifier = Modifier, onClose: () -> Unit) {
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(placeholder) },
        leadingIcon = { Icon(Icons.Filled.Search, null) },
        trailingIcon = { IconButton(onClick = onClose) { Icon(Icons.Filled.Close, null) } },
        singleLine = true,
    )
}

@Composable
fun ChipRow(modifier: Modifier = Modifier, content: LazyListScope.() -> Unit) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}

@Composable
fun FilterChipItem(label: String, selected: Boolean, onClick: () -> Unit) {
    FilterChip(selected = selected, onClick = onClick, label = { Text(label) })
}

/** A centred message, with an optional action (retry). */
@Composable
fun MessageView(title: String, message: String?, actionLabel: String? = null, onAction: (() -> Unit)? = null) {
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        if (message != null) Text(message, style = MaterialTheme.typography.bodyMedium)
        if (actionLabel != null && onAction != null) TextButton(onClick = onAction) { Text(actionLabel) }
    }
}

@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier.padding(vertical = 4.dp), style = MaterialTheme.typography.titleSmall)
}

/** A movie or series poster with its name; a long press toggles the favourite. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PosterCard(item: Channel, contentType: String, onClick: () -> Unit, onLongClick: () -> Unit) {
    Column(Modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick)) {
        AsyncImage(model = item.logoUrl, contentDescription = item.name, modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f))
        Text(item.name, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
    }
}

/** A row of the large-screen list: logo, number and name, category, and the favourite toggle. */
@Composable
fun ChannelListItem(item: Channel, contentType: String, selected: Boolean, focused: Boolean, position: Long, onClick: () -> Unit, onFavoriteClick: () -> Unit) {
    Surface(
        Modifier.fillMaxWidth().heightIn(min = 56.dp).clickable(onClick = onClick),
        tonalElevation = if (selected || focused) 4.dp else 0.dp,
        shape = MaterialTheme.shapes.medium,
    ) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(model = item.logoUrl, contentDescription = null, modifier = Modifier.size(48.dp))
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(listOfNotNull(item.number?.toString(), item.name).joinToString(" "), maxLines = 1, overflow = TextOverflow.Ellipsis)
                item.categoryName?.let { Text(it, style = MaterialTheme.typography.bodySmall, maxLines = 1) }
            }
            IconButton(onClick = onFavoriteClick) {
                Icon(if (item.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, null)
            }
        }
    }
}

@Composable
fun CategoryPickerDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    AlertDialog(onDismissRequest = onDismiss, confirmButton = {}, text = content)
}

/** The categories whose name holds the filter text; the selected one is marked. */
@Composable
fun CategoryPickerContent(categories: List<Category>, filter: MutableState<String>, selectedCategoryId: String?, onSelect: (Category) -> Unit) {
    Column {
        OutlinedTextField(value = filter.value, onValueChange = { filter.value = it }, singleLine = true, leadingIcon = { Icon(Icons.Filled.Search, null) })
        LazyColumn(Modifier.heightIn(max = 420.dp)) {
            items(categories.filter { it.name.contains(filter.value, ignoreCase = true) }) { category ->
                FilterChipItem(category.name, category.id == selectedCategoryId) { onSelect(category) }
            }
        }
    }
}
