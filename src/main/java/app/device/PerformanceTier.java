/*
 * Three device performance tiers, declared in order from weakest to strongest hardware.
 */
package app.device;

public enum PerformanceTier {
    LOW,
    MID,
    HIGH
}
