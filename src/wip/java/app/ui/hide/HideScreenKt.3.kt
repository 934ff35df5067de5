package app.ui.hide

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.SettingsContent
import controls.IconActionButton
import app.ui.icons.BackArrowIcon
import keyboard.FadingEdgeBox
import keyboard.OnScreenKeyboard
import keyboard.rememberKeyboardState
import search.KeyboardState
import search.VoiceSearchButton
import search.rememberVoiceSearch
import app.ui.theme.Accent
import app.ui.theme.BodyFont
import app.ui.theme.DisplayFont
import theme.ScreenBackground
import app.ui.theme.SearchIconTint
import app.ui.theme.SurfaceDark
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import app.ui.icons.SearchFieldIcon

val FaintWhite = Color(0x0DFFFFFF)
val MutedGray = Color(0xFF8B8F99)

@Composable
fun BrowseContent(
    ui: SearchUi,
    vm: ChannelHideViewModel,
    focusEnabled: Boolean,
    onBack: () -> Unit,
) {
    val keyboardState = rememberKeyboardState()
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus moves to the on-screen keyboard once when this content enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    val onQueryChange: (String) -> Unit = { newQuery -> vm.onQueryChange(newQuery) }
    val voiceSearch = rememberVoiceSearch(
        keyboardState.value.languageTag,
        stringResource(2131689995),
        { spoken: String -> onQueryChange(spoken) },
    )
    val category = ui.category
    val typeKey = category.typeKey
    Column(
        Modifier
            .fillMaxSize()
            .background(ScreenBackground)
            .background(
                Brush.horizontalGradient(
                    listOf(Color(0xFF16131F), ScreenBackground, SurfaceDark),
                    endX = 1700f,
                )
            )
            .onKeyEvent { event -> voiceSearch.handleKey(event) }
            .focusProperties { canFocus = focusEnabled }
            .focusGroup()
            .padding(horizontal = 56.dp, vertical = 40.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconActionButton(BackArrowIcon, stringResource(2131691154), onBack, size = 62)
            Row(
                Modifier
                    .weight(1f)
                    .height(70.dp)
                    .clip(RoundedCornerShape(18.dp))
                    .background(Color(0x0FFFFFFF))
                    .border(1.dp, Color(0x8C22A3E8), RoundedCornerShape(18.dp))
                    .padding(horizontal = 22.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(SearchFieldIcon, null, Modifier.size(26.dp), tint = SearchIconTint)
                val query = ui.query
                Text(
                    text = query,
                    color = TextPrimary,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DisplayFont,
                    maxLines = 1,
                )
                // Text cursor after the typed query
                Box(Modifier.width(3.dp).height(30.dp).background(Accent))
                // Takes the remaining width so the category label stays pushed to the right edge
                // of the field.
                Spacer(Modifier.weight(1f))
                val categoryName = ui.categoryName
                Text(
                    text = if (categoryName != null) {
                        stringResource(2131689970, categoryName)
                    } else {
                        when (category) {
                            ChannelHideInfo.COUNTRIES -> stringResource(2131689971)
                            ChannelHideInfo.MOVIES -> stringResource(2131689973)
                            ChannelHideInfo.SERIES -> stringResource(2131689974)
                            else -> stringResource(2131689972)
                        }
                    },
                    modifier = Modifier
                        .widthIn(max = 520.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0x2922A3E8))
                        .border(1.dp, Color(0x6622A3E8), RoundedCornerShape(10.dp))
                        .padding(horizontal = 14.dp, vertical = 9.dp),
                    color = Accent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = BodyFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            VoiceSearchButton(voiceSearch)
        }
        Row(
            Modifier.padding(top = 26.dp).weight(1f),
            horizontalArrangement = Arrangement.spacedBy(40.dp),
        ) {
            Column(Modifier.width(520.dp)) {
                val query = ui.query
                OnScreenKeyboard(
                    keyboardState.value,
                    { newState: KeyboardState -> keyboardState.value = newState },
                    { key: String -> onQueryChange(query + key) },
                    { onQueryChange(query.dropLast(1)) },
                    { onQueryChange("$query ") },
                    { onQueryChange("") },
                    focusRequester,
                )
                Text(
                    text = stringResource(2131689964),
                    modifier = Modifier.padding(top = 18.dp),
                    color = TextSecondary,
                    fontSize = 14.sp,
                    fontFamily = BodyFont,
                    lineHeight = 21.sp,
                )
            }
            Box(Modifier.weight(1f).fillMaxHeight()) {
                HideEmptyBrowse(ui, typeKey, vm)
            }
        }
    }
}

@Composable
fun HideEmptyBrowse(ui: SearchUi, typeKey: String, vm: ChannelHideViewModel) {
    // Trimmed so a query of only spaces, such as one built with the space key, shows the initial
    // prompt instead of a search.
    val query = ui.query.trim()
    if (query.isEmpty()) {
        EmptyState(stringResource(2131689969))
        return
    }
    // The no-results message appears only once searching has finished and all three result lists
    // are empty; while a search runs, the results view below is shown even if it is still empty.
    if (!ui.isSearching && ui.liveResults.isEmpty() && ui.vodResults.isEmpty() && ui.seriesResults.isEmpty()) {
        EmptyState(stringResource(2131689967, query))
        return
    }
    val sectionTitle = stringResource(
        when (typeKey) {
            "VOD" -> 2131689966
            "SERIES" -> 2131689968
            else -> 2131689962
        }
    )
    // 0.18f is passed to FadingEdgeBox as its fade parameter around the scrolling results.
    FadingEdgeBox(0.18f) {
        SettingsContent(ui, vm, typeKey, sectionTitle)
    }
}
