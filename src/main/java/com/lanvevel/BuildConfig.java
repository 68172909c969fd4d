package com.lanvevel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvevel";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2101;
  public static final String VERSION_NAME = "2.0.10";
}
