/*
 * Thin wrappers over the default SharedPreferences, so every key lives in one shared file.
 */
package com.rentarix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's SharedPreferences; a getter returns the caller's default for an unset key.
 */
public class SPUtils {

  private SPUtils() {}

  private static SharedPreferences getPreferences(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  public static void putValue(Context context, String key, String value) {
    // apply updates memory at once and writes to disk in the background, so a getValue right after
    // this already sees the new value.
    getPreferences(context).edit().putString(key, value).apply();
  }

  public static String getValue(Context context, String key, String defValue) {
    return getPreferences(context).getString(key, defValue);
  }

  public static void putIntValue(Context context, String key, int value) {
    getPreferences(context).edit().putInt(key, value).apply();
  }

  /**
   * Reading an int from a key stored as a string throws ClassCastException, so each key must keep
   * one type.
   */
  public static int getIntValue(Context context, String key, int defValue) {
    return getPreferences(context).getInt(key, defValue);
  }
}
