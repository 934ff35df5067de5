package app.ui.icons

// The app's icons in one home, each a material-icons-extended vector that fits its use.

import androidx.compose.material.icons.Icons as Material
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SortByAlpha
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.ui.graphics.vector.ImageVector

object AppIcons {
    val Play: ImageVector get() = Material.Filled.PlayArrow
    val SortByAlpha: ImageVector get() = Material.Filled.SortByAlpha
    val Back: ImageVector get() = Material.AutoMirrored.Filled.ArrowBack
    val Notifications: ImageVector get() = Material.Filled.Notifications
    val Replay: ImageVector get() = Material.Filled.Replay
    val Calendar: ImageVector get() = Material.Filled.CalendarToday
    val Star: ImageVector get() = Material.Filled.Star
    val Download: ImageVector get() = Material.Filled.Download
    @JvmStatic fun homeIcon(): ImageVector = Material.Filled.Home
    @JvmStatic fun settingsIcon(): ImageVector = Material.Filled.Settings
    @JvmStatic fun trailingIcon(): ImageVector = Material.AutoMirrored.Filled.KeyboardArrowRight
    @JvmStatic fun trailing(): ImageVector = Material.AutoMirrored.Filled.KeyboardArrowRight
}

object HomeIcons {
    val TopAction: ImageVector get() = Material.Filled.Settings
    val Shortcut: ImageVector get() = Material.Filled.Apps
    val SecondShortcut: ImageVector get() = Material.Filled.Settings
    val Dvr: ImageVector get() = Material.Filled.Videocam
}

object IconFactory {
    @JvmStatic fun hiddenIcon(): ImageVector = Material.Filled.VisibilityOff
    @JvmStatic fun icon(): ImageVector = Material.Filled.Info
    @JvmStatic fun defaultIcon(): ImageVector = Material.Filled.Tv
    @JvmStatic fun renameIcon(): ImageVector = Material.Filled.Edit
    @JvmStatic fun createIcon(): ImageVector = Material.Filled.Add
    @JvmStatic fun getAlertIcon(): ImageVector = Material.Filled.Warning
}

object IconLibrary {
    val cancel: ImageVector get() = Material.Filled.Close
    val check: ImageVector get() = Material.Filled.Check
    val close: ImageVector get() = Material.Filled.Close
    @JvmStatic fun warning(): ImageVector = Material.Filled.Warning
    @JvmStatic fun icon(): ImageVector = Material.Filled.Info
    @JvmStatic fun accentIcon(): ImageVector = Material.Filled.Star
    @JvmStatic fun highlightIcon(): ImageVector = Material.Filled.Star
    @JvmStatic fun remove(): ImageVector = Material.Filled.RemoveCircle
}

object IconSet {
    @JvmStatic val emptyIcon: ImageVector get() = Material.Filled.Inbox
    @JvmStatic fun defaultIcon(): ImageVector = Material.Filled.Tv
}

object Icons {
    @JvmStatic fun secondaryIcon(): ImageVector = Material.Filled.Info
}

object PrimaryIcon {
    @JvmStatic fun get(): ImageVector = Material.Filled.PlayArrow
}

object SecondaryIcon {
    @JvmStatic fun get(): ImageVector = Material.Filled.Info
}

object RowIcons {
    val leadingIcon: ImageVector get() = Material.Filled.Tv
}

object SyncIcon {
    val imageVector: ImageVector get() = Material.Filled.Sync
}

val BackArrowIcon: ImageVector get() = Material.AutoMirrored.Filled.ArrowBack
val BadgeIcon: ImageVector get() = Material.Filled.Verified
val ButtonIcon: ImageVector get() = Material.Filled.Add
val CardTrailingIcon: ImageVector get() = Material.AutoMirrored.Filled.KeyboardArrowRight
val CategoryIcon: ImageVector get() = Material.Filled.Category
val CloseIcon: ImageVector get() = Material.Filled.Close
val CompletedIcon: ImageVector get() = Material.Filled.CheckCircle
val ConfirmIcon: ImageVector get() = Material.Filled.Check
val DeleteIcon: ImageVector get() = Material.Outlined.Delete
val EmptyStateIcon: ImageVector get() = Material.Filled.Inbox
val FavoriteBorderIcon: ImageVector get() = Material.Filled.FavoriteBorder
val FavoriteIcon: ImageVector get() = Material.Filled.Favorite
val HiddenIcon: ImageVector get() = Material.Filled.VisibilityOff
val HintIcon: ImageVector get() = Material.Filled.Info
val MoveUpIcon: ImageVector get() = Material.Filled.ArrowUpward
val NavigateIcon: ImageVector get() = Material.AutoMirrored.Filled.ArrowForward
val OptionIcon: ImageVector get() = Material.Filled.MoreVert
val SearchFieldIcon: ImageVector get() = Material.Filled.Search
val SecondaryActionIcon: ImageVector get() = Material.Filled.Restore
val SectionIcon: ImageVector get() = Material.Filled.Folder
val StorageIcon: ImageVector get() = Material.Filled.Storage
val TileIcon: ImageVector get() = Material.Filled.AccountCircle
val TrailingIcon: ImageVector get() = Material.AutoMirrored.Filled.KeyboardArrowRight
val catchupIcon: ImageVector get() = Material.Filled.History

fun announcementIcon(): ImageVector = Material.Filled.Campaign
fun backIcon(): ImageVector = Material.AutoMirrored.Filled.ArrowBack
fun leadingActionIcon(): ImageVector = Material.Filled.FastRewind
fun middleActionIcon(): ImageVector = Material.Filled.FastForward
fun hiddenChannelIcon(): ImageVector = Material.Filled.VisibilityOff
fun listIcon(): ImageVector = Material.AutoMirrored.Filled.List
fun sectionIcon(): ImageVector = Material.Filled.Folder
fun getHomeIcon(): ImageVector = Material.Filled.Home
fun getCastIcon(): ImageVector = Material.Filled.Cast
fun getFilmIcon(): ImageVector = Material.Filled.Movie
fun getTvIcon(): ImageVector = Material.Filled.LiveTv
fun getSettingsIcon(): ImageVector = Material.Filled.Settings
fun liveTvIcon(): ImageVector = Material.Filled.LiveTv
fun moviesIcon(): ImageVector = Material.Filled.Movie
fun personalizeIcon(): ImageVector = Material.Filled.Person
fun playlistIcon(): ImageVector = Material.AutoMirrored.Filled.PlaylistPlay
fun tvGuideIcon(): ImageVector = Material.AutoMirrored.Filled.ViewList
fun sortIcon(): ImageVector = Material.Filled.SortByAlpha
fun seriesIcon(): ImageVector = Material.Filled.Tv
fun fallbackKindIcon(): ImageVector = Material.Filled.LiveTv
fun errorOutlineIcon(): ImageVector = Material.Outlined.ErrorOutline
fun moveIcon(): ImageVector = Material.Filled.SwapVert
