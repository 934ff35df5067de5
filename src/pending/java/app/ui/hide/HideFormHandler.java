/*
 * Captures the nineteen arguments of one drawTextField call plus three flag words, and replays
 * them in the same order when invoked with a composer. As in the other composer adapters here, the
 * first flag word gets bit 0 set before updateChangedFlags. The second goes through
 * updateChangedFlags alone, and the third is passed untouched.
 */
package app.ui.hide;

import app.state2.ActionBlock;
import functions.ContentFunction;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import ui.Modifier;
import util.Unit;

public final class HideFormHandler implements Function2 {

    public final String key;

    public final String label;

    public final boolean enabled;

    public final ActionBlock first;

    public final ActionBlock second;

    public final Modifier style;

    public final String tag;

    public final Function2 loader;

    public final ContentFunction fetcher;

    public final String url;

    public final Function0 onTap;

    /**
     * Primitive float copied as is; unlike width, it cannot be null.
     */
    public final float scale;

    /**
     * Boxed and possibly null; it is passed on without unboxing, so a null never throws here.
     */
    public final Integer width;

    public final Function0 onLoad;

    public final Function0 onError;

    public final boolean clip;

    public final boolean filter;

    public final Function1 onDraw;

    public final Function0 modifier;

    public final int flags1;

    public final int flags2;

    public final int flags3;

    /**
     * Each parameter is stored in the field of the same name, so the field order matches the
     * argument order used in invoke.
     */
    public HideFormHandler(String key, String label, boolean enabled, ActionBlock first,
                           ActionBlock second, Modifier style, String tag, Function2 loader,
                           ContentFunction fetcher, String url, Function0 onTap,
                           float scale, Integer width, Function0 onLoad, Function0 onError,
                           boolean clip, boolean filter, Function1 onDraw, Function0 modifier,
                           int flags1, int flags2, int flags3) {
        this.key = key;
        this.label = label;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.style = style;
        this.tag = tag;
        this.loader = loader;
        this.fetcher = fetcher;
        this.url = url;
        this.onTap = onTap;
        this.scale = scale;
        this.width = width;
        this.onLoad = onLoad;
        this.onError = onError;
        this.clip = clip;
        this.filter = filter;
        this.onDraw = onDraw;
        this.modifier = modifier;
        this.flags1 = flags1;
        this.flags2 = flags2;
        this.flags3 = flags3;
    }

    /**
     * The changed argument is checked only for being an Integer, and a null there throws
     * NullPointerException.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        int changed0 = ComposerKt.updateChangedFlags(1 | flags1);
        int changed1 = ComposerKt.updateChangedFlags(flags2);

        // The locals copied from fields carry different names from the fields (loader becomes
        // titleStyle, width becomes initialAlpha, and so on). Each is still passed in the position
        // its field had in the constructor.
        String str = key;
        String str2 = label;
        boolean enabled = this.enabled;
        ActionBlock first = this.first;
        ActionBlock second = this.second;

        Modifier style = this.style;
        String tag = this.tag;
        Function2 titleStyle = this.loader;
        ContentFunction iconStyle = this.fetcher;
        String url = this.url;

        Function0 onUseContent = this.onTap;
        float forceOverlay = this.scale;
        Integer initialAlpha = this.width;
        Function0 size = this.onLoad;
        Function0 padding = this.onError;
        boolean align = this.clip;
        boolean visible = this.filter;
        Function1 function1 = this.onDraw;
        Function0 function0 = this.modifier;
        int flags = flags3;

        HideScreenKt.drawTextField(str, str2, enabled, first, second, style, tag, titleStyle,
                iconStyle, url, onUseContent, forceOverlay, initialAlpha, size, padding,
                align, visible, function1, function0, (Composer) composer, (changed0),
                (changed1), (flags));
        return Unit.INSTANCE;
    }
}
