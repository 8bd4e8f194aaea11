package com.normelio.basework.application;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.normelio.basework.application";
  public static final String BUILD_TYPE = "debug";
}
