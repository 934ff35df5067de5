/*
 * Gathers device facts for performance decisions: total RAM, the low-RAM flag, the core count and
 * a performance tier. Each one is computed once, on first read, and then cached. Reading the tier
 * also reads the other three through this object.
 */
package app.device;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;


public final class DeviceInfo2 {
    public final Lazy<Integer> coreCount;
    public final Context context;
    public final Lazy<Boolean> isLowRamDevice;
    public final Lazy memoryMb;
    public final Lazy performanceTier;

    public DeviceInfo2(Context context) {
        this.context = context;
        this.memoryMb = LazyKt.lazy(new DeviceProbe(this, 0));
        this.isLowRamDevice = LazyKt.lazy(new DeviceProbe(this, 1));
        // Clamped so that callers always see at least one core.
        this.coreCount = LazyKt.lazy(() -> Math.max(Runtime.getRuntime().availableProcessors(), 1));
        // The tier probe holds this object and reads the fields assigned above, so it must be
        // created last.
        this.performanceTier = LazyKt.lazy(new DeviceProbe(this, 2));
    }

    public final long totalMemoryMb() {
        return ((Number) this.memoryMb.getValue()).longValue();
    }
}
