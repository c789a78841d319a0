/*
 * Holds the name of the app's custom push-message permission.
 */
package com.bridario.exe;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.bridario.w1000.permission.JPUSH_MESSAGE";
  }
}
