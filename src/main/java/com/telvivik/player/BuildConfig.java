package com.telvivik.player;

/**
 * Build constants, as the Android build would generate them for this app (version 1.3.21, code 27).
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.telvivik.player";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 27;
    public static final String VERSION_NAME = "1.3.21";
}
