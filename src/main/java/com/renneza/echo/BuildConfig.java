package com.renneza.echo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renneza.echo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "echo";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "2.0.2";
  public static final String HELP_CENTER_URL = "http://203.0.113.1/html/help.html?language=%s";
  public static final boolean SHOW_HELP_PLAN = true;
  public static final String SAVED_MEDIA_FOLDER = "Echo";
}
