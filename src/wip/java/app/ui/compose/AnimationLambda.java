package app.ui.compose;

import app.animation.AnimationStateHolder;

import app.announcement.GraphicsHelpersKt;

import app.ui.theme.ColorProvider;

import graphics.ColorValues;

import drawing.DrawScope;
import drawing.StrokeStyle;

import util.Unit;

public final class AnimationLambda implements functions.Function1 {
    public final int kind;
    public final AnimationStateHolder state;

    public AnimationLambda(AnimationStateHolder animationState, int kind) {
        this.kind = kind;
        this.state = animationState;
    }

    @Override
    public final Object invoke(Object scope) {
        DrawScope drawScope = (DrawScope) scope;
        // Kinds 0, 2 and 5 draw the same single arc as 1 and the default, but with a stroke width
        // of 2, 3 or 2.5. Each arc takes the current progress as its first angle argument.
        switch (kind) {
            case 0: {
                DrawScope arc_scope = drawScope;
                GraphicsHelpersKt.drawPathWithDefaults(arc_scope, ColorProvider.primary(), ((Number) state.progress.getValue()).floatValue(), 270.0F, 0L, 0L, new StrokeStyle(arc_scope.toPx(2), 0.0F, 1, 0, null, 26), 880);
                return Unit.INSTANCE;
            }
            case 1: {
                DrawScope arc_scope = drawScope;
                GraphicsHelpersKt.drawPathWithDefaults(arc_scope, ColorProvider.primary(), ((Number) state.progress.getValue()).floatValue(), 270.0F, 0L, 0L, new StrokeStyle(arc_scope.toPx(3), 0.0F, 1, 0, null, 26), 880);
                return Unit.INSTANCE;
            }
            case 2: {
                DrawScope arc_scope = drawScope;
                GraphicsHelpersKt.drawPathWithDefaults(arc_scope, ColorProvider.primary(), ((Number) state.progress.getValue()).floatValue(), 270.0F, 0L, 0L, new StrokeStyle(arc_scope.toPx(2), 0.0F, 1, 0, null, 26), 880);
                return Unit.INSTANCE;
            }
            case 3: {
                DrawScope arc_scope_bg = drawScope;
                // Kinds 3 and 4 first draw a full 360-degree track in a fixed color at width 6,
                // then draw the progress arc over it, so the drawing order matters.
                GraphicsHelpersKt.drawPathWithDefaults(arc_scope_bg, ColorValues.of(872415231), 0.0F, 360.0F, 0L, 0L, new StrokeStyle(arc_scope_bg.toPx(6), 0.0F, 1, 0, null, 26), 880);
                GraphicsHelpersKt.drawPathWithDefaults(arc_scope_bg, ColorProvider.primary(), ((Number) state.progress.getValue()).floatValue(), 90.0F, 0L, 0L, new StrokeStyle(arc_scope_bg.toPx(6), 0.0F, 1, 0, null, 26), 880);
                return Unit.INSTANCE;
            }
            case 4: {
                DrawScope arc_scope_bg = drawScope;
                GraphicsHelpersKt.drawPathWithDefaults(arc_scope_bg, ColorValues.of(872415231), 0.0F, 360.0F, 0L, 0L, new StrokeStyle(arc_scope_bg.toPx(6), 0.0F, 1, 0, null, 26), 880);
                GraphicsHelpersKt.drawPathWithDefaults(arc_scope_bg, ColorProvider.primary(), ((Number) state.progress.getValue()).floatValue(), 90.0F, 0L, 0L, new StrokeStyle(arc_scope_bg.toPx(6), 0.0F, 1, 0, null, 26), 880);
                return Unit.INSTANCE;
            }
            case 5: {
                DrawScope arc_scope = drawScope;
                GraphicsHelpersKt.drawPathWithDefaults(arc_scope, ColorProvider.primary(), ((Number) state.progress.getValue()).floatValue(), 270.0F, 0L, 0L, new StrokeStyle(arc_scope.toPx(3), 0.0F, 1, 0, null, 26), 880);
                return Unit.INSTANCE;
            }
            default: {
                DrawScope arc_scope = drawScope;
                GraphicsHelpersKt.drawPathWithDefaults(arc_scope, ColorProvider.primary(), ((Number) state.progress.getValue()).floatValue(), 270.0F, 0L, 0L, new StrokeStyle(arc_scope.toPx(2.5f), 0.0F, 1, 0, null, 26), 880);
                return Unit.INSTANCE;
            }
        }
    }
}
