package libv2ray;

/**
 * Stand-in for the libv2ray relay core controller (a native library with no package here). It has
 * no tunnel to run: startLoop always fails, so the app reports that the secure connection could not
 * start, as on a device without the core.
 */
public final class CoreController {
    private final CoreCallbackHandler handler;

    CoreController(CoreCallbackHandler handler) {
        this.handler = handler;
    }

    public void startLoop(String configContent) throws Exception {
        handler.onEmitStatus(1, "no relay core in this build");
        throw new Exception("no relay core in this build");
    }

    public void stopLoop() throws Exception {
    }

    public boolean getIsRunning() {
        return false;
    }
}
