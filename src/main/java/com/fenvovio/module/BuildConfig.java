package com.fenvovio.module;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenvovio.module";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "senlin";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.2.50";
  public static final boolean LOG_DEBUG = false;
}
