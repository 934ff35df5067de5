/*
 * Supplies the current system time in epoch milliseconds as a function value.
 */
package image.fetch

val CurrentTimeSource: () -> Long = System::currentTimeMillis
