/*
 * Acts as a zero-argument factory whose result depends on a fixed index. Each call builds a new
 * value, ranging from empty lists and Compose state holders to network clients and a sorted
 * country lookup table. Nothing is cached, so two calls with the same index yield separate
 * objects, and the caller must cast the Any? result to the type it expects.
 */
package app.compose

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import announcement.actions.PanelMode
import okhttp3.OkHttpClient as Client
import okhttp3.OkHttpClient.Builder as ClientBuilder
import app.home.SectionType
import app.player2.StateHolder
import java.util.HashMap
import java.util.Locale
import kotlinx.serialization.SerializationException as e_2

// Supplies default values and factories, selected by index.
class ServiceFactory(private val index: Int) : () -> Any? {
    /**
     * Indices 7, 14, 16 and any unlisted one return Unit, 13 returns null, and 11 throws the
     * serialization exception instead of returning.
     */
    override operator fun invoke(): Any? = when (index) {
        0 -> emptyList<Any>()
        1 -> mutableStateOf(SectionType.LIVE)
        2 -> mutableStateOf(FocusDirection.Down)
        3 -> StateHolder()
        // Never below 1, even if the reported count is zero.
        4 -> Runtime.getRuntime().availableProcessors().coerceAtLeast(1)
        // Maps upper-case English country names to ISO codes, with GB rewritten as UK, and skips
        // names that are blank or equal to the code itself. The aliases are added afterwards, so
        // they override any generated key, and the result is a list of name-code pairs sorted by
        // name; for example, Germany yields GERMANY to DE.
        5 -> HashMap<String, String>().apply {
            // Make the list of country names/variants.
            for (iso in Locale.getISOCountries()) {
                val loc = Locale("", iso)
                val fullCountry = loc.getDisplayCountry(Locale.ENGLISH).uppercase()
                if (!fullCountry.isBlank() && fullCountry != iso)
                    put(fullCountry, if (iso == "GB") "UK" else iso)
            }

            // Add few more custom countries and few common aliases.
            putAll(
                mapOf(
                    // Balkans
                    "BOSNIA" to "BA",
                    "HERZEGOVINA" to "BA",
                    "MONTENEGRO" to "ME",
                    "SERBIA" to "RS",
                    "MACEDONIA" to "MK", "NORTH MACEDONIA" to "MK",
                    "CZECH REPUBLIC" to "CZ", "CZECH" to "CZ",
                    "HONGKONG" to "HK", "HONG KONG" to "HK",
                    // Korea
                    "KOREA" to "KR", "SOUTH KOREA" to "KR",
                    // Turkey
                    "TURKEY" to "TR", "TURKIYE" to "TR", "TÜRKIYE" to "TR",
                    "RUSSIA" to "RU",
                    "VIETNAM" to "VN",
                    "TAIWAN" to "TW",
                    "PHILIPPINES" to "PH", "PHILIPINES" to "PH",
                    "KAZAKHSTAN" to "KZ", "KAZACHSTAN" to "KZ",
                    "HOLLAND" to "NL",
                    "USA" to "US",
                    "UNITED STATES" to "US",
                    "UNITED KINGDOM" to "UK",
                    "ENGLAND" to "UK",
                    "SCOTLAND" to "UK",
                    "WALES" to "UK",
                    // More countries.
                    "IVORY COAST" to "CI",
                    "HINDI" to "IN",
                    "TAMIL" to "IN",
                    "TELUGU" to "IN",
                    "MALAYALAM" to "IN",
                    "KANNADA" to "IN",
                    "MARATHI" to "IN",
                    "GUJARATI" to "IN",
                    "YUPP TV" to "IN",
                )
            )
        }.entries.map { it.key to it.value }.sortedBy { it.first }
        // Both 6 and 12 build a fresh client with default settings, one through the builder and
        // one through the constructor.
        6 -> ClientBuilder().build()
        7 -> Unit
        8 -> mutableStateOf(PanelMode.LIST)
        9 -> mutableIntStateOf(0)
        10 -> mutableIntStateOf(0)
        11 -> throw e_2("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory")
        12 -> Client()
        13 -> null
        14 -> Unit
        15 -> mutableStateOf(false)
        16 -> Unit
        else -> Unit
    }
}
