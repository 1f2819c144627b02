package com.valmevio.app;

public final class Manifest {
  /**
   * Every name is prefixed with com.valmevio.app. Renaming the package means updating them all.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.valmevio.app.permission.C2D_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.valmevio.app.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.valmevio.app.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_WRITE_PROVIDER = "com.valmevio.app.permission.PUSH_WRITE_PROVIDER";
    public static final String PUSH_PROVIDER = "com.valmevio.app.permission.PUSH_PROVIDER";
  }
}
