/*
 * Renders the name of one IPTVChannel as a composable item body, with the style chosen by variant.
 * Variants 0 and 1 draw it with PlayerScreenComponents.renderText, while 2 and any other value use
 * ComposeScreensKt.renderSubtitleText. Variants 0 and 2 expect a ModifierScope as the item
 * argument, and the rest expect a LayoutMeasure. Each branch first asks the composer whether it
 * may skip.
 */
package app.player3;

import runtime.Composer;

import util.Unit;

import app.mapping.LayoutScope;

import app.channels2.PlayerScreenComponents;

import app.mapping.LayoutMeasure;

import app.mapping.ModifierScope;

import app.data.model.IPTVChannel;

import app.ui.layout.ComposeScreensKt;

import functions.ComposeFunction4;

public final class ComposableLambdaWrapper implements ComposeFunction4 {
    /**
     * Picks the branch in invoke; because each branch casts item to its own type, a variant that
     * does not match the item passed in throws ClassCastException.
     */
    public final int variant;
    public final IPTVChannel $content;

    public ComposableLambdaWrapper(int variant, IPTVChannel content) {
        this.variant = variant;
        this.$content = content;
    }

    @Override // functions.ComposeFunction4
    public final Object invoke(Object scope, Object item, Object composer, Object changed) {
        // Any variant outside 0 to 2, for example 5, takes the default branch: a LayoutMeasure
        // item rendered with the subtitle style.
        switch (this.variant) {
            case 0: {
                LayoutScope $this$item = (LayoutScope) scope;
                ModifierScope it = (ModifierScope) item;
                Composer $composer = (Composer) composer;
                // Skips when bit 0x80 of changed is set, bit 0x01 is clear and the composer is
                // skipping: changed 128 gives 128 and may skip, while 129 or 0 always render.
                if ((((Number) changed).intValue() & 129) == 128 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // Passes 0 as the flags argument and reads name from the captured channel at
                    // render time.
                    PlayerScreenComponents.renderText(0, $composer, this.$content.name);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LayoutScope $this$item = (LayoutScope) scope;
                LayoutMeasure it = (LayoutMeasure) item;
                Composer $composer = (Composer) composer;
                if ((((Number) changed).intValue() & 129) == 128 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    PlayerScreenComponents.renderText(0, $composer, this.$content.name);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LayoutScope $this$item = (LayoutScope) scope;
                ModifierScope it = (ModifierScope) item;
                Composer $composer = (Composer) composer;
                if ((((Number) changed).intValue() & 129) == 128 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // Same skip rule as the first two branches; only the text function differs.
                    ComposeScreensKt.renderSubtitleText(0, $composer, this.$content.name);
                }
                return Unit.INSTANCE;
            }
            default: {
                LayoutScope $this$item = (LayoutScope) scope;
                LayoutMeasure it = (LayoutMeasure) item;
                Composer $composer = (Composer) composer;
                if ((((Number) changed).intValue() & 129) == 128 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    ComposeScreensKt.renderSubtitleText(0, $composer, this.$content.name);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
