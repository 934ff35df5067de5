/*
 * Declares a drawing target that also provides Density conversions. Besides the draw context,
 * center, size and layout direction, it offers line, point, rounded-rectangle, circle, image,
 * path, arc and image-rectangle operations. Colors, positions and sizes are passed as long values.
 */
package ui.graphics.draw;

import density.Density;
import density.LayoutDirection;

import app.graphics.ButtonColors;
import app.graphics.ComputeMandatoryAtContinuation;
import app.graphics.LoginResult;
import app.graphics.NotificationConfig;
import app.graphics.SettingKeys;
import app.graphics.StartupGate;

import app.multi.PairSuccess;

import java.util.ArrayList;

public interface DrawCommandSink extends Density {
    PairSuccess getDrawContext();

    long getCenter();

    long getSize();

    LayoutDirection getLayoutDirection();

    /**
     * Every draw method except drawImageRect ends with colorFilter then blendMode, and
     * drawImageRect adds filterQuality after them. drawLine and drawPoints also take a stroke
     * width, a cap and a path effect, where the other methods take a style.
     */
    void drawLine(long color, long start, long end, float strokeWidth, int cap, ButtonColors pathEffect, float alpha, LoginResult colorFilter, int blendMode);

    void drawPoints(ArrayList points, long color, float strokeWidth, int cap, ButtonColors pathEffect, float alpha, LoginResult colorFilter, int blendMode);

    void drawRoundRect(long color, float radiusX, float radiusY, long topLeft, long size, float alpha, MatchChannelContinuation style, LoginResult colorFilter, int blendMode);

    void drawCircle(long color, long center, long size, float alpha, MatchChannelContinuation style, LoginResult colorFilter, int blendMode);

    void drawImage(StartupGate image, float width, long topLeft, float height, MatchChannelContinuation style, LoginResult colorFilter, int blendMode);

    void drawPath(ComputeMandatoryAtContinuation path, SettingKeys paint, float alpha, MatchChannelContinuation style, LoginResult colorFilter, int blendMode);

    void drawArc(long color, float sweepAngle, long topLeft, float alpha, MatchChannelContinuation style, LoginResult colorFilter, int blendMode);

    /**
     * The source and destination regions are given separately, each as an offset and a size.
     */
    void drawImageRect(NotificationConfig image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, MatchChannelContinuation style, LoginResult colorFilter, int blendMode, int filterQuality);
}
