package com.cybozu.garoon.mobile.core.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.cybozu.garoon.mobile.core.common";

  public static final String BUILD_TYPE = "release";

  public static final String INSTRUMENTAL_TEST_DOMAIN = "domain";

  public static final String INSTRUMENTAL_TEST_PASSWORD = "password";

  public static final String INSTRUMENTAL_TEST_USER = "username";

  public static final String GRADLE_APPLICATION_ID = "com.cybozu.garoon.mobile";

  public static final int GRADLE_VERSION_CODE = 1333;

  public static final String GRADLE_VERSION_NUMBER = "5.5";
}
