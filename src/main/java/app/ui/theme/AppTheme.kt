/*
 * Holds the theme as plain constants: named objects and top-level values give Color, FontFamily
 * and TextStyle entries, often repeating the same few values under different names. Only the
 * accent readings of AppColors (Accent, accent, accent() and primary) are getters that ask
 * CacheStore on each read. Every other colour, including the gold written out elsewhere, is fixed
 * when its holder first loads. Callers reach a value through whichever holder and name their
 * screen already uses.
 */
package app.ui.theme
// The app's colours and fonts in one home: a dark TV palette with a gold accent, so text stays
// readable on the background and focused, selected and idle states stay apart.

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.telvivik.player.R
import theme.CacheStore
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object AppColors {
    /**
     * This getter has no backing field: each read returns CacheStore.current at that moment. A
     * later read can therefore return a different colour, unlike the fixed gold of accentColor.
     */
    @get:JvmName("get_Accent") val Accent: Color get() = CacheStore.current
    /**
     * The 0x33 alpha byte puts this colour at 51/255, about a fifth opacity, over whatever lies
     * beneath.
     */
    @get:JvmName("get_AccentContainer") val AccentContainer: Color = Color(0x33F5B301)
    @get:JvmName("get_Background") val Background: Color = Color(0xFF0B0F17)
    @get:JvmName("get_BackgroundAccent") val BackgroundAccent: Color = Color(0xFF1B2436)
    @get:JvmName("get_BackgroundEdge") val BackgroundEdge: Color = Color(0xFF141B2A)
    /**
     * Holds the same value as BackgroundEdge, so either name draws the same colour.
     */
    @get:JvmName("get_BackgroundEnd") val BackgroundEnd: Color = Color(0xFF141B2A)
    @get:JvmName("get_BadgeText") val BadgeText: Color = Color(0xFF14110A)
    @get:JvmName("get_Border") val Border: Color = Color(0x33FFFFFF)
    @get:JvmName("get_ColorHighlight") val ColorHighlight: Color = Color(0xFFF5B301)
    @get:JvmName("get_Divider") val Divider: Color = Color(0x22FFFFFF)
    @get:JvmName("get_Error") val Error: Color = Color(0xFFFF5A5F)
    @get:JvmName("get_OnAccent") val OnAccent: Color = Color(0xFF14110A)
    @get:JvmName("get_SecondaryTextColor") val SecondaryTextColor: Color = Color(0xFFB8C0CC)
    @get:JvmName("get_Surface") val Surface: Color = Color(0xFF1A2233)
    @get:JvmName("get_TextPrimary") val TextPrimary: Color = Color(0xFFFFFFFF)
    @get:JvmName("get_TextSecondary") val TextSecondary: Color = Color(0xFFB8C0CC)
    @get:JvmName("get_TextTertiary") val TextTertiary: Color = Color(0xFF8A93A3)
    /**
     * accent, accent() and primary below read CacheStore in the same way. fun accent() and val
     * accent compile to accent() and getAccent(), so they can coexist.
     */
    val accent: Color get() = CacheStore.current
    fun accent(): Color = CacheStore.current
    val accentBorder: Color = Color(0xFFF5B301)
    val accentColor: Color = Color(0xFFF5B301)
    val accentContainer: Color = Color(0x33F5B301)
    val accentSoft: Color = Color(0x33F5B301)
    val accentTint: Color = Color(0x33F5B301)
    val active: Color = Color(0xFFF5B301)
    val background: Color = Color(0xFF0B0F17)
    fun background(): Color = Color(0xFF0B0F17)
    val backgroundDeep: Color = Color(0xFF05070C)
    val backgroundEnd: Color = Color(0xFF141B2A)
    val border: Color = Color(0x33FFFFFF)
    val borderIdle: Color = Color(0x33FFFFFF)
    val buttonFocused: Color = Color(0xFFF5B301)
    val buttonHighlighted: Color = Color(0x66F5B301)
    val buttonNormal: Color = Color(0xFF263047)
    val card: Color = Color(0xFF1E2738)
    val cardBackground: Color = Color(0xFF1E2738)
    val cardBorder: Color = Color(0x33FFFFFF)
    val chipBackground: Color = Color(0xFF263047)
    val contrast: Color = Color(0xFF14110A)
    val danger: Color = Color(0xFFFF5A5F)
    val dateColor: Color = Color(0xFFFFFFFF)
    val focusBorder: Color = Color(0x33FFFFFF)
    /**
     * The 0x40 alpha gives about a quarter opacity, which is more transparent than
     * buttonHighlighted at 0x66, about 40 %.
     */
    val focusedBackground: Color = Color(0x40F5B301)
    val gradientEnd: Color = Color(0xFF141B2A)
    val gradientStart: Color = Color(0xFF0B0F17)
    val headingText: Color = Color(0xFFFFFFFF)
    /**
     * These text styles set only colour, size and sometimes weight. fontFamily stays unset, so
     * text drawn with them uses the default family unless the caller sets one.
     */
    val headlineStyle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    val highlightColor: Color = Color(0xFFF5B301)
    val hintText: Color = Color(0xFF8A93A3)
    val hintTint: Color = Color(0xFF8A93A3)
    val iconColor: Color = Color(0xFFFFFFFF)
    val iconMuted: Color = Color(0xFF8A93A3)
    /**
     * This is the only Dp in the object; the rest are colours and text styles.
     */
    val iconSize: Dp = 24.dp
    val inactive: Color = Color(0xFF6B7485)
    val inactiveColor: Color = Color(0xFF6B7485)
    val inkDark: Color = Color(0xFF14110A)
    val labelStyle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 12.sp)
    val liveRed: Color = Color(0xFFE53935)
    val muted: Color = Color(0xFF8A93A3)
    val mutedText: Color = Color(0xFF8A93A3)
    val onAccent: Color = Color(0xFF14110A)
    fun onAccent(): Color = Color(0xFF14110A)
    val onSurface: Color = Color(0xFFFFFFFF)
    val outline: Color = Color(0x33FFFFFF)
    val panelBackground: Color = Color(0xFF161D2B)
    val panelBorder: Color = Color(0x33FFFFFF)
    /**
     * primary follows CacheStore just as accent does, while ColorProvider.primary is fixed.
     */
    val primary: Color get() = CacheStore.current
    val primaryText: Color = Color(0xFFFFFFFF)
    val secondaryText: Color = Color(0xFFB8C0CC)
    /**
     * Returns the same value as the focusedBackground field above.
     */
    fun selectedBackground(): Color = Color(0x40F5B301)
    val selectedText: Color = Color(0xFF14110A)
    val subtitleStyle: TextStyle = TextStyle(color = Color(0xFFB8C0CC), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    val surface: Color = Color(0xFF1A2233)
    val surfaceIdle: Color = Color(0xFF161D2B)
    val text: Color = Color(0xFFFFFFFF)
    fun text(): Color = Color(0xFFFFFFFF)
    val textBright: Color = Color(0xFFFFFFFF)
    val textColor: Color = Color(0xFFFFFFFF)
    fun textColor(): Color = Color(0xFFFFFFFF)
    val textHint: Color = Color(0xFF8A93A3)
    val textMuted: Color = Color(0xFF8A93A3)
    fun textMuted(): Color = Color(0xFF8A93A3)
    val textPrimary: Color = Color(0xFFFFFFFF)
    fun textPrimary(): Color = Color(0xFFFFFFFF)
    val textSecondary: Color = Color(0xFFB8C0CC)
    val textStyle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 14.sp)
    val tileBackground: Color = Color(0xFF1E2738)
    val tileBorder: Color = Color(0x33FFFFFF)
    val tint: Color = Color(0xFFF5B301)
    val tintColor: Color = Color(0xFFFFFFFF)
    val titleColor: Color = Color(0xFFFFFFFF)
    val titleStyle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    val titleText: Color = Color(0xFFFFFFFF)
    /**
     * The 0xF0 alpha, 240/255, keeps the toast surface nearly opaque.
     */
    val toastBackground: Color = Color(0xF01A2233)
    val toastBorder: Color = Color(0x33FFFFFF)
    val toastText: Color = Color(0xFFFFFFFF)
    val unselectedColor: Color = Color(0xFF8A93A3)
}

/**
 * Holds only the platform Default and SansSerif families. Body and body, Display and display, and
 * Heading and heading would clash as getters, so the capitalised ones carry get_ names.
 */
object AppFonts {
    @get:JvmName("get_Body") val Body: FontFamily = FontFamily.Default
    @get:JvmName("get_Display") val Display: FontFamily = FontFamily.SansSerif
    @get:JvmName("get_Heading") val Heading: FontFamily = FontFamily.SansSerif
    val body: FontFamily = FontFamily.Default
    fun body(): FontFamily = FontFamily.Default
    fun bodyFont(): FontFamily = FontFamily.Default
    val display: FontFamily = FontFamily.SansSerif
    fun display(): FontFamily = FontFamily.SansSerif
    val displayFont: FontFamily = FontFamily.SansSerif
    val heading: FontFamily = FontFamily.SansSerif
    fun headingFont(): FontFamily = FontFamily.SansSerif
    val primary: FontFamily = FontFamily.Default
    val regular: FontFamily = FontFamily.Default
}

/**
 * Every value here is fixed, the accent included, so none of it follows CacheStore the way
 * AppColors.accent does.
 */
object ColorProvider {
    val accent: Color = Color(0xFFF5B301)
    fun accent(): Color = Color(0xFFF5B301)
    fun accentColor(): Color = Color(0xFFF5B301)
    val background: Color = Color(0xFF0B0F17)
    val bg: Color = Color(0xFF0B0F17)
    val border: Color = Color(0x33FFFFFF)
    @JvmStatic @JvmName("color") fun color(): Color = Color(0xFFFFFFFF)
    /**
     * Only primary, background and surface are set; every other role in the scheme keeps the
     * Material dark defaults.
     */
    val colorScheme: ColorScheme = darkColorScheme(primary = Color(0xFFF5B301), background = Color(0xFF0B0F17), surface = Color(0xFF1A2233))
    val colorState: Color = Color(0xFFFFFFFF)
    val defaultColor: Color = Color(0xFFFFFFFF)
    val error: Color = Color(0xFFFF5A5F)
    val focusedBackground: Color = Color(0x40F5B301)
    fun getBackgroundColor(): Color = Color(0xFF0B0F17)
    fun getThumbColor(): Color = Color(0xFFFFFFFF)
    val highlightColor: Color = Color(0xFFF5B301)
    val iconBackground: Color = Color(0xFF263047)
    val iconTint: Color = Color(0xFFF5B301)
    val inactive: Color = Color(0xFF6B7485)
    val innerCardBorder: Color = Color(0x33FFFFFF)
    val itemBackground: Color = Color(0xFF1E2738)
    val itemText: Color = Color(0xFFFFFFFF)
    val knobChecked: Color = Color(0xFFF5B301)
    val mutedText: Color = Color(0xFF8A93A3)
    fun onAccent(): Color = Color(0xFF14110A)
    val onBackground: Color = Color(0xFFFFFFFF)
    fun onPrimary(): Color = Color(0xFF14110A)
    val onSurface: Color = Color(0xFFFFFFFF)
    val onSurfaceVariant: Color = Color(0xFFB8C0CC)
    val outline: Color = Color(0x33FFFFFF)
    val panelBackground: Color = Color(0xFF161D2B)
    val panelBorder: Color = Color(0x33FFFFFF)
    val primary: Color = Color(0xFFF5B301)
    fun primary(): Color = Color(0xFFF5B301)
    fun primaryColor(): Color = Color(0xFFF5B301)
    fun primaryContainer(): Color = Color(0x33F5B301)
    val primaryText: Color = Color(0xFFFFFFFF)
    val secondaryText: Color = Color(0xFFB8C0CC)
    fun selectedBackground(): Color = Color(0x40F5B301)
    fun selectedText(): Color = Color(0xFF14110A)
    val surface: Color = Color(0xFF1A2233)
    val textColor: Color = Color(0xFFFFFFFF)
    val textMuted: Color = Color(0xFF8A93A3)
    val textPrimary: Color = Color(0xFFFFFFFF)
    val textSecondary: Color = Color(0xFFB8C0CC)
    val titleText: Color = Color(0xFFFFFFFF)
    /**
     * Holds the only value in the file that no other name shares.
     */
    val trackColor: Color = Color(0xFF394357)
}

/**
 * Mixes an accent colour, caption colours and font families. typography is Material's default
 * Typography with nothing overridden.
 */
object TypographyValues {
    fun accent(): Color = Color(0xFFF5B301)
    val bodyFamily: FontFamily = FontFamily.Default
    val bodyFont: FontFamily = FontFamily.Default
    val captionColor: Color = Color(0xFFB8C0CC)
    val fontFamily: FontFamily = FontFamily.Default
    val headingFamily: FontFamily = FontFamily.SansSerif
    val headingFont: FontFamily = FontFamily.SansSerif
    val headlineFont: FontFamily = FontFamily.SansSerif
    val itemFont: FontFamily = FontFamily.Default
    val regular: FontFamily = FontFamily.Default
    val subtitleColor: Color = Color(0xFFB8C0CC)
    val title: FontFamily = FontFamily.SansSerif
    val titleColor: Color = Color(0xFFFFFFFF)
    val titleFont: FontFamily = FontFamily.SansSerif
    val typography: Typography = Typography()
}

/**
 * Gold is renamed get_Gold, so Java calls get_Gold rather than getGold; IconTint and BadgeColor
 * below do the same.
 */
object AccentColor {
    @get:JvmName("get_Gold") val Gold: Color = Color(0xFFF5B301)
}

object ThemeColors {
    fun accent(): Color = Color(0xFFF5B301)
    fun contentColor(): Color = Color(0xFFFFFFFF)
    fun highlight(): Color = Color(0xFFF5B301)
    fun textColor(): Color = Color(0xFFFFFFFF)
}

/**
 * Mixes fixed fields with functions that return fixed values. selected() and HIGHLIGHT give the
 * same colour as accent(), and bodyText() shares its value with the body text styles further down.
 */
object Palette {
    @get:JvmName("get_HIGHLIGHT") val HIGHLIGHT: Color = Color(0xFFF5B301)
    fun accent(): Color = Color(0xFFF5B301)
    val accentColor: Color = Color(0xFFF5B301)
    val background: Color = Color(0xFF0B0F17)
    val backgroundColor: Color = Color(0xFF0B0F17)
    fun bodyText(): Color = Color(0xFFE6E9EF)
    val cardBackground: Color = Color(0xFF1E2738)
    val cardBorder: Color = Color(0x33FFFFFF)
    val chipBackground: Color = Color(0xFF263047)
    val dateText: Color = Color(0xFFB8C0CC)
    val muted: Color = Color(0xFF8A93A3)
    fun onAccent(): Color = Color(0xFF14110A)
    fun onSurface(): Color = Color(0xFFFFFFFF)
    val outline: Color = Color(0x33FFFFFF)
    fun selected(): Color = Color(0xFFF5B301)
    val text: Color = Color(0xFFFFFFFF)
    val textMuted: Color = Color(0xFF8A93A3)
    val textPrimary: Color = Color(0xFFFFFFFF)
    val textSecondary: Color = Color(0xFFB8C0CC)
    val titleText: Color = Color(0xFFFFFFFF)
    val unselected: Color = Color(0xFF8A93A3)
}

/**
 * Holds families only, each either the platform Default or SansSerif.
 */
object Fonts {
    val body: FontFamily = FontFamily.Default
    fun body(): FontFamily = FontFamily.Default
    val display: FontFamily = FontFamily.SansSerif
    val family: FontFamily = FontFamily.Default
    val heading: FontFamily = FontFamily.SansSerif
    val headline: FontFamily = FontFamily.SansSerif
    val label: FontFamily = FontFamily.Default
}

/**
 * Mixes text styles with plain colours; bodySmall differs from body only in size, 12 sp against 14
 * sp.
 */
object AppStyles {
    val body: TextStyle = TextStyle(color = Color(0xFFE6E9EF), fontSize = 14.sp)
    val bodySmall: TextStyle = TextStyle(color = Color(0xFFE6E9EF), fontSize = 12.sp)
    val iconTint: Color = Color(0xFFF5B301)
    val secondaryText: Color = Color(0xFFB8C0CC)
    val tagTextColor: Color = Color(0xFF14110A)
    val textStyle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 14.sp)
    val timeLabel: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 12.sp)
    val titleMedium: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * subtitle and itemSubtitle carry the title's 20 sp and weight and differ from it only in colour.
 */
object AppTextStyles {
    val body: TextStyle = TextStyle(color = Color(0xFFE6E9EF), fontSize = 14.sp)
    val itemSubtitle: TextStyle = TextStyle(color = Color(0xFFB8C0CC), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    val itemTitle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    val subtitle: TextStyle = TextStyle(color = Color(0xFFB8C0CC), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    val title: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
}

object TextStyles {
    val hint: TextStyle = TextStyle(color = Color(0xFF8A93A3), fontSize = 12.sp)
}

/**
 * footnote has the same 12 sp size as bodySmall and differs from it only in colour.
 */
object AppTypography {
    val body: TextStyle = TextStyle(color = Color(0xFFE6E9EF), fontSize = 14.sp)
    val bodySmall: TextStyle = TextStyle(color = Color(0xFFE6E9EF), fontSize = 12.sp)
    val fontFamily: FontFamily = FontFamily.Default
    val footnote: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 12.sp)
    val secondaryColor: Color = Color(0xFFB8C0CC)
    val sectionTitle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
}

object IconTint {
    @get:JvmName("get_Gold") val Gold: Color = Color(0xFFF5B301)
}

/**
 * bold is the Default family with no weight attached, so bold text still needs a FontWeight where
 * it is used. monoMedium is plain Monospace.
 */
object FontFamilyHolder {
    val bodyFont: FontFamily = FontFamily.Default
    val bold: FontFamily = FontFamily.Default
    val monoMedium: FontFamily = FontFamily.Monospace
    val titleFont: FontFamily = FontFamily.SansSerif
}

object Colors {
    val accentColor: Color = Color(0xFFF5B301)
    fun titleColor(): Color = Color(0xFFFFFFFF)
}

/**
 * Holds colours, one of which ScreenScaffold reads for its title text, plus a single Float.
 */
object DpValues {
    val accent: Color = Color(0xFFF5B301)
    val border: Color = Color(0x33FFFFFF)
    val textMuted: Color = Color(0xFF8A93A3)
    val textPrimary: Color = Color(0xFFFFFFFF)
    val textSecondary: Color = Color(0xFFB8C0CC)
    val value: Float = 1f
}

/**
 * caption and captionStyle hold equal values, as do title and titleStyle, so either name gives the
 * same style.
 */
object Styles {
    val bodyStyle: TextStyle = TextStyle(color = Color(0xFFE6E9EF), fontSize = 14.sp)
    val caption: TextStyle = TextStyle(color = Color(0xFFB8C0CC), fontSize = 12.sp)
    val captionStyle: TextStyle = TextStyle(color = Color(0xFFB8C0CC), fontSize = 12.sp)
    val divider: Color = Color(0x22FFFFFF)
    val iconTint: Color = Color(0xFFF5B301)
    val labelStyle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 12.sp)
    val title: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    val titleStyle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
}

object BadgeColor {
    @get:JvmName("get_Gold") val Gold: Color = Color(0xFFF5B301)
}

object FontFamilyValue {
    val body: FontFamily = FontFamily.Default
}

/**
 * Top-level values compile into this file's facade class and are set up when that class first
 * loads. Accent here is the fixed gold, not the CacheStore reading of AppColors.Accent.
 * Capitalised values with a lower-case twin, such as TextPrimary and textPrimary, need their get_
 * names to avoid a getter clash.
 */
@get:JvmName("get_Accent") val Accent: Color = Color(0xFFF5B301)
@get:JvmName("get_AppFontFamily") val AppFontFamily: FontFamily = FontFamily.Default
@get:JvmName("get_Background") val Background: Color = Color(0xFF0B0F17)
@get:JvmName("get_BackgroundColor") val BackgroundColor: Color = Color(0xFF0B0F17)
@get:JvmName("get_BackgroundEnd") val BackgroundEnd: Color = Color(0xFF141B2A)
@get:JvmName("get_BodyFont") val BodyFont: FontFamily = FontFamily.Default
@get:JvmName("get_BodyFontFamily") val BodyFontFamily: FontFamily = FontFamily.Default
@get:JvmName("get_BorderColor") val BorderColor: Color = Color(0x33FFFFFF)
@get:JvmName("get_CaptionColor") val CaptionColor: Color = Color(0xFFB8C0CC)
@get:JvmName("get_CaptionStyle") val CaptionStyle: TextStyle = TextStyle(color = Color(0xFFB8C0CC), fontSize = 12.sp)
@get:JvmName("get_CaptionTextStyle") val CaptionTextStyle: TextStyle = TextStyle(color = Color(0xFFB8C0CC), fontSize = 12.sp)
/**
 * Holds the same value as SurfaceDark below.
 */
@get:JvmName("get_CatchupBackground") val CatchupBackground: Color = Color(0xFF0F141E)
@get:JvmName("get_ChipBackground") val ChipBackground: Color = Color(0xFF263047)
@get:JvmName("get_DangerColor") val DangerColor: Color = Color(0xFFFF5A5F)
@get:JvmName("get_DialogSurfaceColor") val DialogSurfaceColor: Color = Color(0xFF1E2738)
@get:JvmName("get_DisplayFont") val DisplayFont: FontFamily = FontFamily.SansSerif
@get:JvmName("get_DisplayFontFamily") val DisplayFontFamily: FontFamily = FontFamily.SansSerif
/**
 * This is the only family built from a bundled font resource, so R.font.futura must exist for this
 * file to compile; the other families name platform fonts.
 */
@get:JvmName("get_FUTURA") val FUTURA: FontFamily = FontFamily(Font(R.font.futura))
@get:JvmName("get_FocusBorder") val FocusBorder: Color = Color(0x33FFFFFF)
@get:JvmName("get_FocusRingColor") val FocusRingColor: Color = Color(0xFFF5B301)
@get:JvmName("get_FocusedBackground") val FocusedBackground: Color = Color(0x40F5B301)
@get:JvmName("get_FocusedSurface") val FocusedSurface: Color = Color(0xFF1A2233)
@get:JvmName("get_GradientEndColor") val GradientEndColor: Color = Color(0xFF141B2A)
@get:JvmName("get_HeadingFont") val HeadingFont: FontFamily = FontFamily.SansSerif
@get:JvmName("get_HeadingText") val HeadingText: Color = Color(0xFFFFFFFF)
@get:JvmName("get_HeadlineColor") val HeadlineColor: Color = Color(0xFFFFFFFF)
@get:JvmName("get_HeadlineFont") val HeadlineFont: FontFamily = FontFamily.SansSerif
@get:JvmName("get_HighlightColor") val HighlightColor: Color = Color(0xFFF5B301)
@get:JvmName("get_HintText") val HintText: Color = Color(0xFF8A93A3)
@get:JvmName("get_HintTextColor") val HintTextColor: Color = Color(0xFFFFFFFF)
@get:JvmName("get_IconInactive") val IconInactive: Color = Color(0xFF6B7485)
@get:JvmName("get_MetaTextStyle") val MetaTextStyle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 12.sp)
@get:JvmName("get_MutedColor") val MutedColor: Color = Color(0xFF8A93A3)
@get:JvmName("get_MutedTextColor") val MutedTextColor: Color = Color(0xFF8A93A3)
@get:JvmName("get_OnAccent") val OnAccent: Color = Color(0xFF14110A)
@get:JvmName("get_OnAccentColor") val OnAccentColor: Color = Color(0xFF14110A)
@get:JvmName("get_OnHighlightColor") val OnHighlightColor: Color = Color(0xFF14110A)
@get:JvmName("get_OutlineColor") val OutlineColor: Color = Color(0x33FFFFFF)
@get:JvmName("get_PanelBackground") val PanelBackground: Color = Color(0xFF161D2B)
@get:JvmName("get_PanelOutline") val PanelOutline: Color = Color(0x33FFFFFF)
@get:JvmName("get_PlayIconTint") val PlayIconTint: Color = Color(0xFFFFFFFF)
@get:JvmName("get_PrimaryText") val PrimaryText: Color = Color(0xFFFFFFFF)
@get:JvmName("get_PrimaryTextColor") val PrimaryTextColor: Color = Color(0xFFFFFFFF)
@get:JvmName("get_ProgressColor") val ProgressColor: Color = Color(0xFFF5B301)
@get:JvmName("get_SearchIconTint") val SearchIconTint: Color = Color(0xFFB8C0CC)
@get:JvmName("get_SecondaryText") val SecondaryText: Color = Color(0xFFB8C0CC)
@get:JvmName("get_SecondaryTextColor") val SecondaryTextColor: Color = Color(0xFFB8C0CC)
@get:JvmName("get_SelectedBackground") val SelectedBackground: Color = Color(0x40F5B301)
@get:JvmName("get_StatusTextStyle") val StatusTextStyle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 14.sp)
@get:JvmName("get_SubtitleStyle") val SubtitleStyle: TextStyle = TextStyle(color = Color(0xFFB8C0CC), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
@get:JvmName("get_SubtitleTextColor") val SubtitleTextColor: Color = Color(0xFFB8C0CC)
@get:JvmName("get_SurfaceColor") val SurfaceColor: Color = Color(0xFF1A2233)
@get:JvmName("get_SurfaceDark") val SurfaceDark: Color = Color(0xFF0F141E)
@get:JvmName("get_TextBright") val TextBright: Color = Color(0xFFFFFFFF)
@get:JvmName("get_TextDim") val TextDim: Color = Color(0xFFFFFFFF)
@get:JvmName("get_TextMuted") val TextMuted: Color = Color(0xFF8A93A3)
@get:JvmName("get_TextPrimary") val TextPrimary: Color = Color(0xFFFFFFFF)
@get:JvmName("get_TextPrimaryColor") val TextPrimaryColor: Color = Color(0xFFFFFFFF)
@get:JvmName("get_TextSecondary") val TextSecondary: Color = Color(0xFFB8C0CC)
@get:JvmName("get_TextSecondaryColor") val TextSecondaryColor: Color = Color(0xFFB8C0CC)
@get:JvmName("get_TextSubtle") val TextSubtle: Color = Color(0xFF8A93A3)
@get:JvmName("get_TextTertiary") val TextTertiary: Color = Color(0xFF8A93A3)
@get:JvmName("get_TileBackground") val TileBackground: Color = Color(0xFF1E2738)
@get:JvmName("get_TileBorder") val TileBorder: Color = Color(0x33FFFFFF)
@get:JvmName("get_TimeStyle") val TimeStyle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 12.sp)
@get:JvmName("get_TitleColor") val TitleColor: Color = Color(0xFFFFFFFF)
@get:JvmName("get_TitleFontFamily") val TitleFontFamily: FontFamily = FontFamily.SansSerif
@get:JvmName("get_TitleStyle") val TitleStyle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
@get:JvmName("get_TitleTextStyle") val TitleTextStyle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
val accentColor: Color = Color(0xFFF5B301)
/**
 * The 0x99 alpha, 153/255 or 60 % opacity, dims the gold.
 */
val accentDimColor: Color = Color(0x99F5B301)
val bodyFont: FontFamily = FontFamily.Default
val borderColor: Color = Color(0x33FFFFFF)
val displayFont: FontFamily = FontFamily.SansSerif
val errorColor: Color = Color(0xFFFF5A5F)
val itemTitleStyle: TextStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
val labelColor: Color = Color(0xFFB8C0CC)
val panelColor: Color = Color(0xFF161D2B)
/**
 * Holds the only success colour in the file.
 */
val successColor: Color = Color(0xFF3DDC84)
val textMuted: Color = Color(0xFF8A93A3)
val textPrimary: Color = Color(0xFFFFFFFF)
val textSecondary: Color = Color(0xFFB8C0CC)
val textStrong: Color = Color(0xFFFFFFFF)
val tvFont: FontFamily = FontFamily.Default
