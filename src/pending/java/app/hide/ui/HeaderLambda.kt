/*
 * Provides three three-argument content lambdas, selected by kind, that take a composer as the
 * second argument and a changed-flags int as the third, and always return Unit. Kind 0 picks a
 * title resource from category and passes it with text to CategoryHeader. Kind 1 may print text
 * before it runs the passed content. Other kinds pass category, text and a count label to
 * TitleSubtitleHeader.
 */
package app.hide.ui

import app.ui.hide.TitleSubtitleHeader
import app.ui.theme.ColorProvider
import app.ui.theme.TypographyValues
import com.telvivik.player.R

internal class HeaderLambda(
    private val category: String,
    private val text: String,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p2 as O.o_2
                // Masking with 0x11 gives 16 only when bit 0x10 is set and bit 0x01 is clear. Only
                // then, and only if composer.B() is true, is O() called instead of building the
                // header.
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val title = when (category) {
                        "VOD" -> l4.a_2.S(R.string.hide_movies, composer)
                        "SERIES" -> l4.a_2.S(R.string.hide_series, composer)
                        else -> l4.a_2.S(R.string.hide_category_channels, composer)
                    }
                    UiHelpers.CategoryHeader(title, text, composer, 0)
                }
            }
            1 -> {
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as O.o_2
                val changed = (p3 as Number).toInt()
                // When bits 6 are clear, 4 or 2 is added depending on composer.h(content). For
                // example, changed 0 with h true gives dirty 4, and 4 and 0x13 is 0, not 18, so
                // the content runs.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.h(content)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.B()) {
                    composer.O()
                } else {
                    composer.U(-447300888)
                    // The text line appears only for an empty category with non-empty text.
                    if (category.isEmpty() && text.isNotEmpty()) {
                        W1.l_2.b(
                            text, null, ColorProvider.textColor, O3.c_2.W(19), null, null,
                            TypographyValues.fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 1576320, 0, 130994,
                        )
                    }
                    composer.p(false)
                    content.invoke(composer, dirty and 0xe)
                }
            }
            else -> {
                val composer = p2 as O.o_2
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val countLabel = l4.a_2.S(R.string.hide_count_n, composer)
                    TitleSubtitleHeader(category, text, countLabel, composer, 0)
                }
            }
        }
        return Unit
    }
}
