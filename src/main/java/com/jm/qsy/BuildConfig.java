package com.jm.qsy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jm.qsy";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 213;
  public static final String VERSION_NAME = "V2.0.13";
}
