/*
 * Shows the server list full screen under a large title, and the whole page scrolls as one column.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.compose.renderServerList
import app.ui.theme.AppColors
import com.telvivik.player.R

/** The TV servers route ("servers", opened from the hub's player pane): the first commit's server list under the hub's title. */
@Composable
fun ServerListScreen() {
    // Background comes before verticalScroll, so it fills the screen and stays put; the padding
    // sits inside the scroll and moves with the content.
    Column(Modifier.fillMaxSize().background(AppColors.Background).verticalScroll(rememberScrollState()).padding(horizontal = 56.dp, vertical = 44.dp)) {
        Text(stringResource(R.string.servers_2), color = AppColors.TextPrimary, fontSize = 34.sp, modifier = Modifier.padding(bottom = 24.dp))
        // renderServerList gets the view model Hilt provides here and lays out inside the
        // scrolling column, where its height is unbounded.
        renderServerList(hiltViewModel())
    }
}
