/*
 * Composable text helpers built on the runtime's restartable-group protocol. ProvideTextStyle
 * merges a style onto the current value of defaultLocals and provides the result to its content.
 * Text and AnnotatedText read that local when no style is given, then resolve color from the
 * argument, then the style, then LocalContentColor, and pass a copied style to the basic text
 * composables. Each function builds dirty flags from the caller's changed words, skips when
 * everything is reported unchanged, and stores a restart block so the runtime can recompose that
 * call on its own. The start and end group calls must stay paired exactly as written.
 */
package app.ui.compose2;

import app.player.sync.FilterLambda;
import app.playback.TextUpdateBlock;
import app.ui.ListDialogs;
import collections.EmptyMap;
import font.FontFamily;
import font.FontStyle;
import font.FontWeight;
import functions.Function1;
import graphics.Color;
import lambda.ComposableLambda;
import modifier.Modifier;
import modifier.ModifierCompanion;
import runtime.Composer;
import runtime.CompositionLocalKt;
import runtime.DynamicProvidableCompositionLocal;
import runtime.EmptyMarker;
import runtime.RecomposeScopeImpl;
import style.TextAlign;
import style.TextDecoration;
import text.AnnotatedString;
import text.TextStyle;
import unit.TextUnits;

import java.util.Map;

public abstract class ComposeHelpersKt {
    /**
     * A dynamic local holding the ambient TextStyle. ProvideTextStyle extends it, and Text and
     * AnnotatedText fall back to it when their style is omitted.
     */
    public static final DynamicProvidableCompositionLocal defaultLocals = new DynamicProvidableCompositionLocal(EmptyMarker.INSTANCE, ApkCache.Default);

    /**
     * Makes content see the ambient style merged with textStyle. In the changed word, textStyle is
     * slot 0 (mask 6) and the content lambda is slot 1 (mask 48).
     */
    public static final void ProvideTextStyle(TextStyle textStyle, ComposableLambda composableLambda, Composer composer, int changed) {
        int dirty;
        composer.startRestartGroup(1119446463);
        if ((changed & 6) == 0) {
            // If the caller already set slot 0 its bits are trusted; otherwise the style is
            // compared with the last composition, giving 4 when it differs and 2 when it is the
            // same.
            dirty = (composer.changed(textStyle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // changedInstance compares the lambda by identity: 32 means a different instance and
            // 16 the same one.
            dirty |= composer.changedInstance(composableLambda) ? 32 : 16;
        }
        // Mask 19 selects bit 0 and the "same" bit of both slots. For example, dirty 18 (2|16)
        // skips while the runtime is skipping, but 20 (4|16, style changed) does not.
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            DynamicProvidableCompositionLocal compositionLocal = defaultLocals;
            // Merging onto the consumed value lets nested providers build on each other, with the
            // inner style's fields overriding the outer one's. Only the lambda's slot bits (mask
            // 112) are forwarded, because the provided value is new.
            CompositionLocalKt.CompositionLocalProvider(compositionLocal.provides(((TextStyle) composer.consume(compositionLocal)).merge(textStyle)), composableLambda, composer, (dirty & 112) | 8);
        }
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The runtime runs this block to recompose just this call later. It captures the
            // original changed flags and both arguments.
            endRestartGroup.block = new ListDialogs(changed, 12, textStyle, composableLambda);
        }
    }

    /**
     * Draws plain text. In defaultFlags, bit i is set when parameter i was omitted, for example 2
     * for modifier and 65536 for style. changed and changed1 hold three bits per parameter:
     * changed covers parameters 0 to 9 and changed1 covers parameter 10 onward.
     */
    public static final void Text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaultFlags) {
        composer.startRestartGroup(-1814724634);
        // Change flags: a few bits per parameter, set from the caller's flags or from comparison with the last call
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaultFlags & 2;
        if (modifierDefault != 0) {
            // An omitted parameter gets both bits (value 6 in its slot), which the skip test below
            // treats as unchanged.
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(color) ? 256 : 128;
        }
        int fontSizeDefault = defaultFlags & 8;
        if (fontSizeDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer.changed(fontSize) ? 2048 : 1024;
        }
        // 24576 marks slot 4, fontStyle, as unchanged without comparing it. 100663296 does the
        // same for textDecoration in slot 8.
        int dirty1 = dirty | 24576;
        int fontWeightDefault = defaultFlags & 32;
        if (fontWeightDefault != 0) {
            dirty1 = dirty | 221184;
        } else if ((changed & 196608) == 0) {
            dirty1 |= composer.changed(fontWeight) ? 131072 : 65536;
        }
        int fontFamilyDefault = defaultFlags & 64;
        if (fontFamilyDefault != 0) {
            dirty1 |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty1 |= composer.changed(fontFamily) ? 1048576 : 524288;
        }
        int letterSpacingDefault = defaultFlags & 128;
        if (letterSpacingDefault != 0) {
            dirty1 |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty1 |= composer.changed(letterSpacing) ? 8388608 : 4194304;
        }
        int dirty2 = dirty1 | 100663296;
        int textAlignDefault = defaultFlags & 512;
        if (textAlignDefault != 0) {
            dirty2 = dirty1 | 905969664;
        } else if ((changed & 805306368) == 0) {
            dirty2 |= composer.changed(textAlign) ? 536870912 : 268435456;
        }
        int lineHeightDefault = defaultFlags & 1024;
        int dirtyHigh;
        if (lineHeightDefault != 0) {
            // In the second word, lineHeight is slot 0, followed by overflow, softWrap, maxLines,
            // minLines, onTextLayout and style in slots 1 to 6.
            dirtyHigh = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirtyHigh = changed1 | (composer.changed(lineHeight) ? 4 : 2);
        } else {
            dirtyHigh = changed1;
        }
        int overflowDefault = defaultFlags & 2048;
        if (overflowDefault != 0) {
            dirtyHigh |= 48;
        } else if ((changed1 & 48) == 0) {
            dirtyHigh |= composer.changed(overflow) ? 32 : 16;
        }
        int softWrapDefault = defaultFlags & 4096;
        if (softWrapDefault != 0) {
            dirtyHigh |= 384;
        } else if ((changed1 & 384) == 0) {
            dirtyHigh |= composer.changed(softWrap) ? 256 : 128;
        }
        int maxLinesDefault = defaultFlags & 8192;
        if (maxLinesDefault != 0) {
            dirtyHigh |= 3072;
        } else if ((changed1 & 3072) == 0) {
            dirtyHigh |= composer.changed(maxLines) ? 2048 : 1024;
        }
        // 221184 marks minLines and onTextLayout as unchanged without comparing them.
        int dirtyHigh1 = dirtyHigh | 221184;
        if ((changed1 & 1572864) == 0) {
            // An omitted style is reported as unchanged (524288), because its value will come from
            // the local rather than the argument.
            dirtyHigh1 |= (defaultFlags & 65536) == 0 && composer.changed(style) ? 1048576 : 524288;
        }
        Modifier modifier2;
        FontStyle fontStyle2;
        FontWeight fontWeight2;
        FontFamily fontFamily2;
        TextDecoration textDecoration2;
        TextAlign textAlign2;
        Function1 function1;
        TextStyle textStyle;
        // 306783379 selects bit 0 plus the "same" bit of all ten first-word slots, and 599187 does
        // the same for slots 0 to 6 of the second word. Skipping needs every "same" bit set and
        // bit 0 clear.
        if ((dirty2 & 306783379) == 306783378 && (599187 & dirtyHigh1) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // The arguments are kept as given, so the restart block below reruns with the caller's
            // own values.
            modifier2 = modifier;
            fontStyle2 = fontStyle;
            fontWeight2 = fontWeight;
            fontFamily2 = fontFamily;
            textDecoration2 = textDecoration;
            textAlign2 = textAlign;
            function1 = onTextLayout;
            textStyle = style;
        } else {
            composer.startDefaults();
            // When bit 0 is set and defaults are still valid, the arguments already carry resolved
            // defaults, so the defaults group is skipped and they are reused.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // When style was omitted, -3670017 clears its three bits (mask 3670016), because
                // its value comes from the local and the earlier result says nothing about it.
                dirtyHigh1 = (defaultFlags & 65536) != 0 ? dirtyHigh1 & -3670017 : dirtyHigh1;
                modifier2 = modifier;
                fontStyle2 = fontStyle;
                fontWeight2 = fontWeight;
                fontFamily2 = fontFamily;
                textDecoration2 = textDecoration;
                textAlign2 = textAlign;
                function1 = onTextLayout;
                textStyle = style;
            } else {
                if (modifierDefault != 0) {
                    modifier2 = ModifierCompanion.INSTANCE;
                } else {
                    modifier2 = modifier;
                }
                if (fontSizeDefault != 0) {
                    fontSize = TextUnits.Unspecified;
                }
                // fontStyle, textDecoration, minLines and onTextLayout always take their defaults here
                fontStyle2 = null;
                if (fontWeightDefault != 0) {
                    fontWeight2 = null;
                } else {
                    fontWeight2 = fontWeight;
                }
                if (fontFamilyDefault != 0) {
                    fontFamily2 = null;
                } else {
                    fontFamily2 = fontFamily;
                }
                if (letterSpacingDefault != 0) {
                    letterSpacing = TextUnits.Unspecified;
                }
                if (textAlignDefault != 0) {
                    textAlign2 = null;
                } else {
                    textAlign2 = textAlign;
                }
                if (lineHeightDefault != 0) {
                    lineHeight = TextUnits.Unspecified;
                }
                if (overflowDefault != 0) {
                    overflow = 1;
                }
                if (softWrapDefault != 0) {
                    softWrap = true;
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                function1 = ButtonColors.defaultTextLayout;
                if ((defaultFlags & 65536) != 0) {
                    // An omitted style takes whatever ProvideTextStyle most recently provided
                    // above this call, or the local's default.
                    textStyle = (TextStyle) composer.consume(defaultLocals);
                    dirtyHigh1 &= -3670017;
                    minLines = 1;
                    textDecoration2 = null;
                } else {
                    textStyle = style;
                    textDecoration2 = null;
                    minLines = 1;
                }
            }
            composer.endDefaults();
            composer.startReplaceableGroup(1960360153);
            // Color priority runs from the explicit argument to the style's color to
            // LocalContentColor. For example, an Unspecified argument with a red style gives red.
            long unspecifiedColor = Color.Unspecified;
            long textColor;
            if (color != unspecifiedColor) {
                textColor = color;
            } else {
                // This inner group is opened only on the fallback path, so slot positions stay
                // consistent whichever branch runs.
                composer.startReplaceableGroup(1960360926);
                textColor = textStyle.getColor();
                if (textColor == unspecifiedColor) {
                    textColor = ((Color) composer.consume(ContentColors.LocalContentColor)).value;
                }
                composer.endGroup(false);
            }
            composer.endGroup(false);
            // A null textAlign is passed as Integer.MIN_VALUE. The trailing number is Kotlin's
            // default-argument mask and marks the copy parameters not supplied here.
            TextStyle copy$default = TextStyle.copy$default(textStyle, textColor, fontSize, fontWeight2, fontStyle2, fontFamily2, letterSpacing, textDecoration2, textAlign2 != null ? textAlign2.value : Integer.MIN_VALUE, lineHeight, 16609104);
            // Remaps the flags into basicText's parameter order, where text, modifier, style,
            // onTextLayout, overflow, softWrap, maxLines and minLines are slots 0 to 7. For
            // example, overflow moves from bits 4 to 6 here, shifted by 9 to bits 13 to 15 (mask
            // 57344). onTextLayout's bits 16 to 18 move right 6 to bits 10 to 12 (mask 7168).
            int shifted = dirtyHigh1 << 9;
            // 256 flags the ninth argument, passed as null, as omitted. The style slot is left at
            // zero, so basicText compares the copied style itself.
            FilterLambda.basicText(text, modifier2, copy$default, function1, overflow, softWrap, maxLines, minLines, null, composer, (dirty2 & 126) | ((dirtyHigh1 >> 6) & 7168) | (shifted & 57344) | (shifted & 458752) | (shifted & 3670016) | (shifted & 29360128), 256);
        }
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The block captures the resolved values together with the original flags, so
            // recomposing this scope alone reruns Text with them.
            endRestartGroup.block = new TextUpdateBlock(text, modifier2, color, fontSize, fontStyle2, fontWeight2, fontFamily2, letterSpacing, textDecoration2, textAlign2, lineHeight, overflow, softWrap, maxLines, minLines, function1, textStyle, changed, changed1, defaultFlags, 1);
        }
    }

    /**
     * Works like Text but for an AnnotatedString with inline content, and it has no omission mask.
     * Only text, modifier, color, fontSize and fontFamily are compared, and all other parameters
     * are flagged unchanged and then replaced by defaults unless the defaults are still valid.
     */
    public static final void AnnotatedText(AnnotatedString annotatedString, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent, Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(-2146078668);
        // Change flags: a few bits per parameter, set from the caller's flags or from comparison with the last call
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(annotatedString) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(color) ? 256 : 128;
        }
        // 221184 marks fontStyle and fontWeight (slots 4 and 5) as unchanged. 918552576 does the
        // same for letterSpacing, textDecoration and textAlign in slots 7 to 9.
        int dirty1 = ((changed & 3072) == 0 ? dirty | (composer.changed(fontSize) ? 2048 : 1024) : dirty) | 221184;
        int dirty2 = ((changed & 1572864) == 0 ? dirty1 | (composer.changed(fontFamily) ? 1048576 : 524288) : dirty1) | 918552576;
        // 1797558 sets both bits of slots 0 to 6 in the second word, from lineHeight through
        // onTextLayout. When the caller gave no style bits, 5991862 also marks style, slot 7, as
        // unchanged.
        int dirtyHigh = changed1 | 1797558;
        if ((changed1 & 12582912) == 0) {
            dirtyHigh = changed1 | 5991862;
        }
        FontStyle fontStyle2;
        FontWeight fontWeight2;
        TextDecoration textDecoration2;
        TextAlign textAlign2;
        Map map;
        Function1 function1;
        TextStyle textStyle;
        // 4793491 covers bit 0 and the "same" bit of slots 0 to 7 in the second word.
        if ((306783379 & dirty2) == 306783378 && (4793491 & dirtyHigh) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            fontStyle2 = fontStyle;
            fontWeight2 = fontWeight;
            textDecoration2 = textDecoration;
            textAlign2 = textAlign;
            map = inlineContent;
            function1 = onTextLayout;
            textStyle = style;
        } else {
            composer.startDefaults();
            int dirtyHigh1;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // -29360129 clears style's bits (mask 29360128) in both branches, because style
                // was never actually compared.
                dirtyHigh1 = dirtyHigh & -29360129;
                fontWeight2 = fontWeight;
                textDecoration2 = textDecoration;
                textAlign2 = textAlign;
                map = inlineContent;
                function1 = onTextLayout;
                textStyle = style;
                fontStyle2 = fontStyle;
            } else {
                // every parameter except text, modifier, color, fontSize and fontFamily takes its default here
                letterSpacing = TextUnits.Unspecified;
                textStyle = (TextStyle) composer.consume(defaultLocals);
                dirtyHigh1 = dirtyHigh & -29360129;
                map = EmptyMap.INSTANCE;
                // lineHeight reuses the Unspecified value just stored in letterSpacing.
                lineHeight = letterSpacing;
                function1 = ButtonColors.defaultAnnotatedTextLayout;
                overflow = 1;
                softWrap = true;
                minLines = 1;
                fontStyle2 = null;
                fontWeight2 = null;
                textDecoration2 = null;
                textAlign2 = null;
                maxLines = Integer.MAX_VALUE;
            }
            composer.endDefaults();
            composer.startReplaceableGroup(1960514713);
            long unspecifiedColor = Color.Unspecified;
            long textColor;
            if (color != unspecifiedColor) {
                textColor = color;
            } else {
                composer.startReplaceableGroup(1960515486);
                long styleColor = textStyle.getColor();
                // Same precedence as in Text: a style color is used only when the argument is
                // Unspecified, and LocalContentColor only when both are.
                textColor = styleColor == unspecifiedColor ? ((Color) composer.consume(ContentColors.LocalContentColor)).value : styleColor;
                composer.endGroup(false);
            }
            composer.endGroup(false);
            TextStyle copy$default = TextStyle.copy$default(textStyle, textColor, fontSize, fontWeight2, fontStyle2, fontFamily, letterSpacing, textDecoration2, textAlign2 != null ? textAlign2.value : Integer.MIN_VALUE, lineHeight, 16609104);
            int shifted = dirtyHigh1 << 9;
            // onTextLayout moves from slot 6 (bits 19 to 21) right by 9 into slot 3. overflow
            // through minLines and inlineContent move up three slots; for example, inlineContent's
            // bits 16 to 18 land at 25 to 27 (mask 234881024), which is slot 8 in
            // basicAnnotatedText.
            FilterLambda.basicAnnotatedText(annotatedString, modifier, copy$default, function1, overflow, softWrap, maxLines, minLines, map, null, composer, (dirty2 & 126) | ((dirtyHigh1 >> 9) & 7168) | (57344 & shifted) | (458752 & shifted) | (3670016 & shifted) | (29360128 & shifted) | (shifted & 234881024));
        }
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // modifier and fontFamily pass through unchanged because they never take defaults. The
            // other values are captured as resolved.
            endRestartGroup.block = new PairResult(annotatedString, modifier, color, fontSize, fontStyle2, fontWeight2, fontFamily, letterSpacing, textDecoration2, textAlign2, lineHeight, overflow, softWrap, maxLines, minLines, map, function1, textStyle, changed, changed1);
        }
    }
}
