package app.device;

import android.content.Context;

import util.Lazy;

import app.compose.ServiceFactory;

/**
 * Device facts computed lazily on first access and then cached.
 */
public final class DeviceInfo2 {
    public final Lazy coreCount;
    public final Context context;
    public final Lazy isLowRamDevice;
    public final Lazy memoryMb;
    public final Lazy performanceTier;

    public DeviceInfo2(Context context) {
        this.context = context;
        this.memoryMb = new Lazy(new DeviceProbe(this, 0));
        this.isLowRamDevice = new Lazy(new DeviceProbe(this, 1));
        this.coreCount = new Lazy(new ServiceFactory(4));
        // The tier probe reads the other lazies, so it triggers their evaluation when it is first
        // read.
        this.performanceTier = new Lazy(new DeviceProbe(this, 2));
    }

    /**
     * Returns 0 when memory could not be read.
     */
    public final long totalMemoryMb() {
        return ((Number) this.memoryMb.getValue()).longValue();
    }
}
