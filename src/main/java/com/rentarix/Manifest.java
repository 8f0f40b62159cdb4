/*
 * Declares the custom JPush message permission name as a constant.
 */
package com.rentarix;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.rentarix.permission.JPUSH_MESSAGE";
  }
}
