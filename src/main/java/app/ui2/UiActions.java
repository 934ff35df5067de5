/*
 * Immutable holder for four directional callbacks and three strings, stored exactly in constructor
 * argument order.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

public final class UiActions {
    public final Function0 onLeft;
    public final Function0 onRight;
    public final Function0 onUp;
    public final Function0 onDown;
    public final String label;
    public final String description;
    public final String tooltip;

    public UiActions(Function0 function0, Function0 function02, Function0 function03, Function0 function04, String str, String str2, String str3) {
        this.onLeft = function0;
        this.onRight = function02;
        this.onUp = function03;
        this.onDown = function04;
        this.label = str;
        this.description = str2;
        this.tooltip = str3;
    }
}
