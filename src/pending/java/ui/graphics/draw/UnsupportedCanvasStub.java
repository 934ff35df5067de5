/*
 * Implements the CheckContinuation canvas contract so that every operation fails with
 * UnsupportedOperationException, covering drawing, clipping, transforms, save and restore, Z
 * toggling and flush. clipBounds and drawBounds unpack the bounds edges and forward them to
 * clipRect and drawRect, so they fail the same way. No state is kept, and no argument is read
 * except the bounds fields.
 */
package ui.graphics.draw;

import androidx.room.F_2;

import app.graphics.CheckContinuation;
import app.graphics.ComputeMandatoryAtContinuation;
import app.graphics.NotificationConfig;

import app.geometry.MessageKey;

import java.util.ArrayList;

public final class UnsupportedCanvasStub implements CheckContinuation {
    @Override
    public final void drawRect(float left, float top, float right, float bottom, F_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void translate(float dx, float dy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPoints(ArrayList points, F_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImageRect(NotificationConfig image, long srcOffset, long srcSize, long dstOffset, long dstSize, F_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawCircle(float radius, long center, F_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, F_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImage(NotificationConfig image, long topLeft, F_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, F_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipRect(float left, float top, float right, float bottom, int clipOp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void scale(float sx, float sy) {
        throw new UnsupportedOperationException();
    }

    /**
     * Nothing is recorded, so save, saveLayer and restore have no pairing to keep.
     */
    @Override
    public final void save() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPath(ComputeMandatoryAtContinuation path, F_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void saveLayer(MessageKey bounds, F_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipPath(ComputeMandatoryAtContinuation path, int clipOp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipBounds(MessageKey bounds, int clipOp) {
        // Reading the edges dereferences bounds first, so a null bounds gives NullPointerException
        // rather than UnsupportedOperationException.
        float left = bounds.left;
        float bottom = bounds.bottom;
        // The edges are passed in left, top, right, bottom order to match clipRect's parameters.
        clipRect(left, bounds.top, bounds.right, bottom, clipOp);
        // clipRect always throws, so this is never reached
        throw null;
    }

    @Override
    public final void enableZ() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawBounds(MessageKey bounds, F_2 paint) {
        // Forwards the four edges in drawRect's order; as with clipBounds, a null bounds fails
        // with NullPointerException before drawRect runs.
        drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
        // drawRect always throws, so this is never reached
        throw null;
    }

    @Override
    public final void disableZ() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLine(long start, long end, F_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void concat(float[] matrix) {
        // The matrix is never read, so even a null array ends in UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void flush() {
        throw new UnsupportedOperationException();
    }
}
