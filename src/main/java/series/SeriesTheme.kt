package series

import androidx.compose.ui.text.TextStyle
import app.ui.theme.itemTitleStyle

/** Text styles of the series cards. */
object SeriesTheme {
    /** Card title: the app's item title style. */
    val titleStyle: TextStyle get() = itemTitleStyle
}
