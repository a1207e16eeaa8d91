package com.zalrerix.zsj.feige;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String ENV_TAG = "yixiaoshou";
  public static final String APPLICATION_ID = "uni.UNI40A77B1";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yixiaoshou";
  public static final int VERSION_CODE = 154;
  public static final String VERSION_NAME = "1.5.4";
  public static final int ENV_TYPE = 2;
}
