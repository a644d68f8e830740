package com.jalveren.fyplatform;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.jalveren.goldtoadfish.youyimm";
  public static final String BUILD_TYPE = "release";
  public static final String SDK_APP_KEY = "youyiQuick795";
  public static final int VERSION_CODE = 20020001;
  public static final String VERSION_NAME = "2.2.1";
}
