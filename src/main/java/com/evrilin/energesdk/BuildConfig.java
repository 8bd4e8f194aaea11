package com.evrilin.energesdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.evrilin.energesdk";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "Zeekr";
  public static final String RELEASE_VERSION = "1.1.67.1";
  public static final Boolean IS_ENERGY_BETA = true;
  
    public static final Boolean IS_EVRILIN_SDK = IS_ENERGY_BETA;
              }
