package com.sollalix.tenpinshuffle;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sollalix.tenpinshuffle";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2310005;
  public static final String VERSION_NAME = "2.31";
  public static final String[] FMOD_LIBS = new String[] { "fmod" };
}
