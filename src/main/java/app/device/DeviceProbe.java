/*
 * Computes one device fact per kind code and serves as a lazy initializer for DeviceInfo2. Kind 0
 * reads total RAM in megabytes and kind 1 reads the system low-RAM flag. Any other kind derives a
 * performance tier from those two values and the core count. The first two probes catch any
 * throwable and return 0 or false instead.
 */
package app.device;

import android.app.ActivityManager;

import kotlin.Result.Failure;

import kotlin.jvm.functions.Function0;

public final class DeviceProbe implements Function0 {
    public final int kind;
    public final DeviceInfo2 deviceInfo;

    public DeviceProbe(DeviceInfo2 deviceInfo, int kind) {
        this.kind = kind;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // total RAM in MB, 0 when unknown
                DeviceInfo2 deviceInfo2 = this.deviceInfo;
                Object result;
                try {
                    ActivityManager activityManager = deviceInfo2.context.getSystemService(ActivityManager.class);
                    long totalMb;
                    if (activityManager == null) {
                        totalMb = 0L;
                    } else {
                        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                        activityManager.getMemoryInfo(memoryInfo);
                        // Integer division by 1024*1024. For example, 8589934592 bytes gives 8192,
                        // and any remainder below one megabyte is dropped.
                        totalMb = memoryInfo.totalMem / 1048576L;
                    }
                    result = totalMb;
                } catch (Throwable th) {
                    result = new Failure(th);
                }
                // A throwable from the system lookup is wrapped as a Failure and swapped for this
                // fallback, so the lazy does not rethrow it.
                Long fallback = 0L;
                return ((Number) (result instanceof Failure ? fallback : result)).longValue();
            }
            case 1: {
                DeviceInfo2 deviceInfo22 = this.deviceInfo;
                Object result;
                try {
                    ActivityManager activityManager2 = deviceInfo22.context.getSystemService(ActivityManager.class);
                    // A missing ActivityManager counts as not low-RAM.
                    result = activityManager2 != null && activityManager2.isLowRamDevice();
                } catch (Throwable th2) {
                    result = new Failure(th2);
                }
                Boolean fallback = Boolean.FALSE;
                return (Boolean) (result instanceof Failure ? fallback : result);
            }
            default: {
                // LOW for low-RAM devices, 1..1536 MB of RAM or at most two cores
                DeviceInfo2 deviceInfo23 = this.deviceInfo;
                PerformanceTier tier;
                // The system low-RAM flag is checked first and forces LOW whatever the memory or
                // cores.
                if (!(Boolean) deviceInfo23.isLowRamDevice.getValue()) {
                    long memoryMb = deviceInfo23.totalMemoryMb();
                    // Unknown memory (0) passes this test because 1 > 0, so unreadable RAM alone
                    // does not make a device LOW.
                    if ((1L > memoryMb || memoryMb >= 1537L) && ((Number) deviceInfo23.coreCount.getValue()).intValue() > 2) {
                        long memoryMb2 = deviceInfo23.totalMemoryMb();
                        tier = PerformanceTier.MID;
                        // Gives MID for 1537 to 2560 MB or for unknown memory, and HIGH above 2560
                        // MB. For example, 2048 MB with 8 cores gives MID, and 4096 MB with 8
                        // cores gives HIGH.
                        if (1L <= memoryMb2 && memoryMb2 < 2561L || deviceInfo23.totalMemoryMb() == 0L) {
                            return tier;
                        }
                        return PerformanceTier.HIGH;
                    }
                }
                tier = PerformanceTier.LOW;
                return tier;
            }
        }
    }
}
