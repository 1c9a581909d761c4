package com.syradex.e_shago;

/**
 * Constantes de build (celles que le plugin Android génère), reprises du manifeste.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syradex.e_shago";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";

  private BuildConfig() {}
}
