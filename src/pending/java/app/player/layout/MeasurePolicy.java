/*
 * Contract for a layout policy: four intrinsic size queries, each given the size along the other
 * axis, and measure, which turns packed long constraints into a measurement result for a
 * measurable child.
 */
package app.player.layout;

public interface MeasurePolicy extends LoginResult {

    int minIntrinsicWidth(StartupGate scope, measurement.PlaylistSection measurable, int height);

    int maxIntrinsicWidth(StartupGate scope, measurement.PlaylistSection measurable, int height);

    int minIntrinsicHeight(StartupGate scope, measurement.PlaylistSection measurable, int width);

    measurement.HideCategoryAction measure(measurement.MeasureScope scope, measurement.PlaylistSection measurable, long constraints);

    int maxIntrinsicHeight(StartupGate scope, measurement.PlaylistSection measurable, int width);
}
