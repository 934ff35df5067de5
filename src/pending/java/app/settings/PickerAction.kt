/*
 * Builds and opens a single-choice settings picker. Invoking it picks one of about twenty
 * configurations by kind, computes localized labels and the index of the value held in the
 * AppSettings snapshot, and hands a PickerDialogState to the setDialog callback for the dialog
 * owner to render. Each state carries an onSelect handler built from the view model and a numeric
 * code. Kinds 0 to 9 take their option lists from SettingsScreens and select through
 * ViewModelActions, ItemSelectHandler2 or ListItemCallback. Higher kinds mostly take them from
 * SettingsOptionLists and select through CategoryClickHandler, using the same titles. Nothing is
 * kept between calls, so each invocation rebuilds the state from scratch.
 */
package app.settings

import android.content.Context
import androidx.compose.ui.graphics.Color
import app.data.model.AppSettings
import app.data.model.AspectRatio
import app.data.model.BufferProfile
import app.hide.ui.CategoryClickHandler
import app.hide.ui.SettingsOptionLists
import app.theme.CacheStore
import java.util.Locale

/** Lambda holder — every picker is built the same way: localized titles + an
 *  index-lookup from currently-stored value, handed to the dialog via state. */
class PickerAction(private val context: Context, private val setDialog: (PickerDialogState?) -> Unit, private val s: AppSettings, private val store: DashboardViewModel, private val kind: Int) : Function0<Unit> {

    /**
     * Secondary constructor that takes setDialog before context. It only reorders the arguments
     * and delegates, so both call shapes produce the same action.
     */
    constructor(setDialog: (PickerDialogState?) -> Unit, context: Context, s: AppSettings, store: DashboardViewModel, kind: Int) : this(context, setDialog, s, store, kind)

    /**
     * As a Function0, the object can be passed wherever a () -> Unit click callback is expected.
     * The settings s are fixed at construction, so the preselected row reflects the values at that
     * moment and not later changes. Labels, by contrast, are resolved through context on every
     * call.
     */
    override fun invoke() {
        // Every branch has the same shape: list the options, map them to labels, find the current
        // value's index, optionally attach swatch colors, and attach a select handler. Any kind
        // not matched by 0 to 18, including negative values, falls to the final watched-threshold
        // branch.
        when (kind) {
            0 -> { // buffer profile
                // Labels come from the enum names. Each name is lowercased with Locale.ROOT so the
                // casing does not depend on the device locale, then its first character is
                // uppercased; a name BALANCED becomes "Balanced", and underscores are kept. The
                // order of the entries fixes the row order.
                val options = BufferProfile.entries
                        // Here selectedIndex is not coerced. indexOf returns -1 if the stored
                        // profile is not among the entries, and that value is passed through as it
                        // is.
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_buffer_profile),
                            labels = options.map { it.name.lowercase(Locale.ROOT).replaceFirstChar { c -> c.uppercase() } },
                            selectedIndex = options.indexOf(s.bufferProfile),
                            swatchColors = null,
                            onSelect = ItemSelectHandler2(store, options, 1),
                        ))
            }
            1 -> { // aspect ratio
                // Only three aspect ratios are offered, each labelled from a string resource;
                // RATIO_16_9 takes the stretch label. The list order fixes the row indices, from 0
                // for FIT to 2.
                val options: List<Pair<AspectRatio, String>> = listOf(
                            AspectRatio.FIT to context.getString(R.string.settings_aspect_fit),
                            AspectRatio.FILL to context.getString(R.string.settings_aspect_fill),
                            AspectRatio.RATIO_16_9 to context.getString(R.string.settings_aspect_stretch),
                        )
                        // If the stored aspect ratio is none of these three, indexOfFirst yields
                        // -1 and coerceAtLeast(0) preselects FIT instead.
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_default_aspect_ratio),
                            labels = options.map { it.second },
                            selectedIndex = options.indexOfFirst { it.first == s.aspectRatio }.coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = ListItemCallback(store, options, 1),
                        ))
            }
            2 -> { // preferred audio language
                // Language options are pairs of a stored value and a string resource id. Only the
                // id is resolved to build the label, and the stored preferredAudioLang is matched
                // against the first element.
                val options = SettingsScreens.languageOptions
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_pref_audio_lang),
                            labels = options.map { context.getString(it.second) },
                            selectedIndex = options.indexOfFirst { it.first == s.preferredAudioLang }.coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = ViewModelActions(store, 13),
                        ))
            }
            // Uses the same option list as the audio picker; only the title, the compared field
            // and the handler code differ.
            3 -> { // preferred subtitle language
                val options = SettingsScreens.languageOptions
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_pref_subtitle_lang),
                            labels = options.map { context.getString(it.second) },
                            selectedIndex = options.indexOfFirst { it.first == s.preferredSubtitleLang }.coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = ViewModelActions(store, 12),
                        ))
            }
            // Hours are matched exactly against each pair's first element. A stored interval that
            // is not in the list preselects row 0.
            4 -> { // EPG refresh interval
                val options = SettingsScreens.epgRefreshOptions
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_epg_refresh),
                            labels = options.map { context.getString(it.second) },
                            selectedIndex = options.indexOfFirst { it.first == s.epgRefreshHours }.coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = ViewModelActions(store, 17),
                        ))
            }
            // Matched against recPadStartMin; as in the other branches, a value not in the list
            // preselects the first row.
            5 -> { // recording pad before start
                val options = SettingsScreens.padStartOptions
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_rec_pad_start),
                            labels = options.map { context.getString(it.second) },
                            selectedIndex = options.indexOfFirst { it.first == s.recPadStartMin }.coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = ViewModelActions(store, 16),
                        ))
            }
            6 -> { // theme preset
                // Theme presets already carry their labels in second, so no resource lookup is
                // done. Each swatch comes from CacheStore.presetColor, given the current custom
                // accent and the preset key, so the swatches can change with the accent stored in
                // s.
                val options = CacheStore.themePresets
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_theme_preset),
                            labels = options.map { it.second },
                            selectedIndex = options.indexOfFirst { it.first == s.themePreset }.coerceAtLeast(0),
                            swatchColors = options.map { CacheStore.presetColor(s.customAccentArgb, it.first) },
                            onSelect = ListItemCallback(store, options, 4),
                        ))
            }
            7 -> { // accent color
                // Swatches are built from the first element of each pair through toInt and the
                // Compose Color(Int) constructor, which reads the int as ARGB. If that element is
                // wider than Int, toInt keeps its low 32 bits. Matching uses equality against
                // customAccentArgb, so a custom accent outside the list preselects row 0.
                val options = SettingsScreens.accentColors
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_accent_picker),
                            labels = options.map { context.getString(it.second) },
                            selectedIndex = options.indexOfFirst { it.first == s.customAccentArgb }.coerceAtLeast(0),
                            swatchColors = options.map { val c = it.first; Color(c.toInt()) },
                            onSelect = ViewModelActions(store, 14),
                        ))
            }
            8 -> { // recording pad after end
                val options = SettingsScreens.padEndOptions
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_rec_pad_end),
                            labels = options.map { context.getString(it.second) },
                            selectedIndex = options.indexOfFirst { it.first == s.recPadEndMin }.coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = ViewModelActions(store, 11),
                        ))
            }
            9 -> { // watched threshold
                // These options are bare values rather than pairs. Labels just append a percent
                // sign, so 80 becomes "80%", and indexOf compares the elements directly.
                val options = SettingsScreens.watchedPctOptions
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_watched_thresh),
                            labels = options.map { "$it%" },
                            selectedIndex = options.indexOf(s.watchedThresholdPct).coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = ViewModelActions(store, 15),
                        ))
            }
            10 -> { // EPG refresh interval
                // Same title and settings field as kind 4. The list, however, comes from
                // SettingsOptionLists, and the choice goes through CategoryClickHandler with code
                // 2.
                val options = SettingsOptionLists.epgRefreshOptions
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_epg_refresh),
                            labels = options.map { context.getString(it.second) },
                            selectedIndex = options.indexOfFirst { it.first == s.epgRefreshHours }.coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = CategoryClickHandler(store, 2),
                        ))
            }
            // Identical to kind 0 except for the code passed to ItemSelectHandler2, which is 3
            // instead of 1, and it has the same uncoerced index.
            11 -> { // buffer profile
                val options = BufferProfile.entries
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_buffer_profile),
                            labels = options.map { it.name.lowercase(Locale.ROOT).replaceFirstChar { c -> c.uppercase() } },
                            selectedIndex = options.indexOf(s.bufferProfile),
                            swatchColors = null,
                            onSelect = ItemSelectHandler2(store, options, 3),
                        ))
            }
            // Uses the same three-entry aspect list and FIT fallback as kind 1; ListItemCallback
            // receives code 6.
            12 -> { // aspect ratio
                val options: List<Pair<AspectRatio, String>> = listOf(
                            AspectRatio.FIT to context.getString(R.string.settings_aspect_fit),
                            AspectRatio.FILL to context.getString(R.string.settings_aspect_fill),
                            AspectRatio.RATIO_16_9 to context.getString(R.string.settings_aspect_stretch),
                        )
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_default_aspect_ratio),
                            labels = options.map { it.second },
                            selectedIndex = options.indexOfFirst { it.first == s.aspectRatio }.coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = ListItemCallback(store, options, 6),
                        ))
            }
            // SettingsOptionLists.languageOptions supplies the rows here; the title and the
            // matching mirror kind 2.
            13 -> { // preferred audio language
                val options = SettingsOptionLists.languageOptions
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_pref_audio_lang),
                            labels = options.map { context.getString(it.second) },
                            selectedIndex = options.indexOfFirst { it.first == s.preferredAudioLang }.coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = CategoryClickHandler(store, 0),
                        ))
            }
            // Same presets and accent-dependent swatches as kind 6, with ListItemCallback code 7.
            14 -> { // theme preset
                val options = CacheStore.themePresets
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_theme_preset),
                            labels = options.map { it.second },
                            selectedIndex = options.indexOfFirst { it.first == s.themePreset }.coerceAtLeast(0),
                            swatchColors = options.map { CacheStore.presetColor(s.customAccentArgb, it.first) },
                            onSelect = ListItemCallback(store, options, 7),
                        ))
            }
            // Accent rows come from SettingsOptionLists; the swatch conversion and the fallback to
            // row 0 work as in kind 7.
            15 -> { // accent color
                val options = SettingsOptionLists.accentColors
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_accent_picker),
                            labels = options.map { context.getString(it.second) },
                            selectedIndex = options.indexOfFirst { it.first == s.customAccentArgb }.coerceAtLeast(0),
                            swatchColors = options.map { val c = it.first; Color(c.toInt()) },
                            onSelect = CategoryClickHandler(store, 4),
                        ))
            }
            // Shares the SettingsOptionLists language rows with kind 13 but compares against
            // preferredSubtitleLang and uses handler code 5.
            16 -> { // preferred subtitle language
                val options = SettingsOptionLists.languageOptions
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_pref_subtitle_lang),
                            labels = options.map { context.getString(it.second) },
                            selectedIndex = options.indexOfFirst { it.first == s.preferredSubtitleLang }.coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = CategoryClickHandler(store, 5),
                        ))
            }
            // Before-start padding from SettingsOptionLists, matched against recPadStartMin and
            // sent through CategoryClickHandler with code 6.
            17 -> { // recording pad before start
                val options = SettingsOptionLists.padStartOptions
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_rec_pad_start),
                            labels = options.map { context.getString(it.second) },
                            selectedIndex = options.indexOfFirst { it.first == s.recPadStartMin }.coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = CategoryClickHandler(store, 6),
                        ))
            }
            // After-end padding, matched against recPadEndMin; a value that is not listed
            // preselects the first row.
            18 -> { // recording pad after end
                val options = SettingsOptionLists.padEndOptions
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_rec_pad_end),
                            labels = options.map { context.getString(it.second) },
                            selectedIndex = options.indexOfFirst { it.first == s.recPadEndMin }.coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = CategoryClickHandler(store, 1),
                        ))
            }
            else -> { // watched threshold
                // Reached for kind 19 and for every kind not listed above. It mirrors kind 9 but
                // takes its percentage values from SettingsOptionLists.
                val options = SettingsOptionLists.watchedPctOptions
                        setDialog(PickerDialogState(
                            title = context.getString(R.string.settings_watched_thresh),
                            labels = options.map { "$it%" },
                            selectedIndex = options.indexOf(s.watchedThresholdPct).coerceAtLeast(0),
                            swatchColors = null,
                            onSelect = CategoryClickHandler(store, 3),
                        ))
            }
        }
    }

}
