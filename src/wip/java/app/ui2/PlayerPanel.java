package app.ui2;

import app.ui.layout.ThemeUtil;
import font.FontFamilyHolder;
import font.FontFamilyValue;
import functions.Function2;
import graphics.Color;
import graphics.ColorKt;
import lambdas.ComposableLambda;
import material.ColorsKt;
import material.ListRow;
import material.Shapes;
import app.playback.TextStyleHolder;
import runtime.Composer;
import shapes.CornerShape;
import shapes.DpValues;
import text.TextStyle;
import app.ui.theme.ColorProvider;
import theme.ShapeValues;
import app.ui.theme.TypographyValues;
import app.ui3.ComposeScreensKt;
import tv.TvColorScheme;
import tv.TvTypography;
import app.recording.ButtonKt;
import util.Unit;

/**
 * Wraps content in a theme chosen by kind: kind 0 builds a material theme, kinds 1 and 2 call the
 * content directly, and any other kind applies the TV theme.
 */
public final class PlayerPanel implements Function2 {

    public final int kind;

    public final ComposableLambda content;

    public PlayerPanel(ComposableLambda content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object c, Object changed) {
        ComposableLambda content = this.content;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) c;
                    // The low two bits equal to 2 mean nothing changed, so the composer may skip
                    // the group.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        long primary = ColorProvider.primary();
                        long accent = ((Color) ColorProvider.accent.getValue()).value;
                        long background = ColorProvider.background;
                        long surface = ColorProvider.surface;
                        // Both on-primary and on-secondary take the same on-accent colour.
                        long onPrimary = ColorProvider.onAccent();
                        long onSecondary = ColorProvider.onAccent();
                        long onBackground = ColorProvider.onBackground;
                        long error = ColorProvider.error;
                        Object localColors = ColorsKt.localColors;
                        long primaryVariant = ColorKt.color(4281794739L);
                        long onError = Color.BLACK;
                        ListRow colors = new ListRow(primary, primaryVariant, accent, accent, background, surface, error,
                                onPrimary, onSecondary, onBackground, onBackground, onError, false);
                        FontFamilyValue bodyFamily = TypographyValues.bodyFamily;
                        FontFamilyValue headingFamily = TypographyValues.headingFamily;
                        FontFamilyHolder headingWeight = FontFamilyHolder.heading;
                        long size30 = ButtonKt.sp(30);
                        // All five text styles share the same trailing mask; they differ only in
                        // size (30, 24, 20, 16, 14 sp), weight and family.
                        TextStyle largeTitle = new TextStyle(0L, size30, headingWeight, headingFamily, 0L, null, 0, 0L, 16777177);
                        long size24 = ButtonKt.sp(24);
                        TextStyle title = new TextStyle(0L, size24, headingWeight, headingFamily, 0L, null, 0, 0L, 16777177);
                        FontFamilyHolder bodyWeight = FontFamilyHolder.body;
                        long size20 = ButtonKt.sp(20);
                        // The 20 sp style keeps the heading family with body weight, unlike the 16
                        // and 14 sp styles.
                        TextStyle subtitle = new TextStyle(0L, size20, bodyWeight, headingFamily, 0L, null, 0, 0L, 16777177);
                        long size16 = ButtonKt.sp(16);
                        TextStyle body = new TextStyle(0L, size16, bodyWeight, bodyFamily, 0L, null, 0, 0L, 16777177);
                        long size14 = ButtonKt.sp(14);
                        TextStyle smallBody = new TextStyle(0L, size14, bodyWeight, bodyFamily, 0L, null, 0, 0L, 16777177);
                        TextStyleHolder textStyles = new TextStyleHolder(bodyFamily, largeTitle, title, subtitle, body, smallBody, 15886);
                        // Corner radii grow by size: 12, 18 and 24 dp.
                        CornerShape small = DpValues.rounded(12);
                        CornerShape medium = DpValues.rounded(18);
                        CornerShape large = DpValues.rounded(24);
                        ComposeScreensKt.materialTheme(colors, textStyles, new Shapes(small, medium, large), this.content, composer, 0);
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) c;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        content.invoke(composer, 0);
                    }
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) c;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        content.invoke(composer, 0);
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) c;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TvColorScheme colorScheme = ColorProvider.colorScheme;
                        TvTypography typography = TypographyValues.typography;
                        ThemeUtil.applyTheme(colorScheme, ShapeValues.shapes, typography, this.content, composer, 438);
                    }
                    return unit;
                }
        }
    }


}
