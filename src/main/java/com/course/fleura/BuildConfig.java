package com.course.fleura;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.course.fleura";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BASE_URL = "https://api.shop.example/";
  public static final String SOCKET_URL = "https://api.shop.example";
}
