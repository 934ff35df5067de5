package libv2ray;

/**
 * Stand-in for the callback interface of the libv2ray relay core (a native library with no package
 * here): the core reports start, stop and status lines through it.
 */
public interface CoreCallbackHandler {
    long onEmitStatus(long code, String message);

    long shutdown();

    long startup();
}
