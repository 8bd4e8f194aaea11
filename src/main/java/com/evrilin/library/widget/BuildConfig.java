package com.evrilin.library.widget;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = java.lang.Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.evrilin.library.widget";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "Zeekr";
}
