package com.syradex.e_shago;

/**
 * Build constants, as the Android build writes them; the version matches AndroidManifest.xml.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.syradex.e_shago";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
