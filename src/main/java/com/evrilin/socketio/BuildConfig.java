package com.evrilin.socketio;

/**
 * 可以直接使用 BuildConfig.DEBUG
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.evrilin.socketio";
  public static final String BUILD_TYPE = "debug";
}
