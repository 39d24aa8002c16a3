package com.ralrotro.magnifier;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralrotro.magnifier";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "name_hd";
  public static final int VERSION_CODE = 122;
  public static final String VERSION_NAME = "1.2.2";
  public static final String TT_APPID = "YOUR_TT_APP_ID";
  public static final String GDT_APPID = "YOUR_GDT_APP_ID";
}
