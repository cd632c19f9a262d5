package com.dorbevia.lib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.dorbevia.lib";
  public static final String LIBRARY_PACKAGE_NAME = "com.dorbevia.lib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.0.6";
  public static final String HOST = "${backend.host}";
  public static final boolean LOG_DEBUG = false;
}
