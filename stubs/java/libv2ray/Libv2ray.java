package libv2ray;

/** Stand-in for the entry point of the libv2ray relay core (a native library with no package here). */
public final class Libv2ray {
    private Libv2ray() {
    }

    public static CoreController newCoreController(CoreCallbackHandler handler) {
        return new CoreController(handler);
    }
}
