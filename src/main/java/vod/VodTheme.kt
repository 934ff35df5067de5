package vod

import androidx.compose.ui.text.TextStyle
import app.ui.theme.itemTitleStyle

/** Text styles of the movie cards. */
object VodTheme {
    /** Card title: the app's item title style. */
    val titleStyle: TextStyle get() = itemTitleStyle
}
