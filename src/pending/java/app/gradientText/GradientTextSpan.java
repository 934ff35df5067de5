/*
 * Text span that, on every draw-state update, applies alpha to the paint through k_2.b and
 * installs the current shader value. UpdateAppearance marks the span as one that only changes
 * appearance.
 */
package app.gradientText;

import O.B_2;
import O.c_2;
import O.f0_2;

import O0.G_2;

import Q0.k_2;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import g0.f_2;

import h0.S_2;

public final class GradientTextSpan extends CharacterStyle implements UpdateAppearance {
    public final S_2 brush;
    public final float alpha;
    public final f0_2 sizeState;
    // Shader derived from the brush; recomputed when its inputs change.
    public final B_2 shader;

    public GradientTextSpan(S_2 brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        // The size state starts from a fixed packed value and, like brush and alpha, is part of
        // the state that the G_2 initializer can read through this.
        sizeState = c_2.Q(new f_2(9205357640488583168L), O.S_2.i);
        shader = c_2.I(new G_2(1, this));
    }

    @Override
    public final void updateDrawState(TextPaint p) {
        k_2.b(p, this.alpha);
        // The shader value is read at each update, so the most recently computed shader is the one
        // used.
        p.setShader((Shader) this.shader.getValue());
    }
}
