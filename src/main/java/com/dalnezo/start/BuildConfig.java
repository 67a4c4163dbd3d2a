package com.dalnezo.start;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cqwx.hcrcs.fkdsj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "public";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
