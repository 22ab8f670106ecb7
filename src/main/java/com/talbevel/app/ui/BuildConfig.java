package com.talbevel.app.ui;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.example.acmelearn";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "acmelearnProd";

  public static final String FLAVOR_company = "acmelearn";

  public static final String FLAVOR_env = "prod";

  public static final boolean DEBUG = false;

  public static final String VERSION_NAME = "24.09.1.0.0";

  public static final int APPLICATION_KEY = 2;

  public static final int APPLICATION_TYPE = 4;

  public static final String UNIVERSITY_CODE = "acmelearn";

  public static final int VERSION_CODE = 2409100;
}
