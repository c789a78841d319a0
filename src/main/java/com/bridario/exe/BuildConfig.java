package com.bridario.exe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bridario.w1000";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "w1000";
  public static final int VERSION_CODE = 2080000000;
  public static final String VERSION_NAME = "2.8.0";
  public static final String TenantStyle = "w1000";
}
