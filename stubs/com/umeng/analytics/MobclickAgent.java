// Stand-in for Umeng analytics (analytics service): logs each call.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
  private static final String TAG = "MobclickAgent";

  /**
   * Nothing is recorded or sent; Umeng's agent sends these events.
   */
  public static void onEvent(Context context, String eventId) {
    Log.i(TAG, "onEvent " + eventId);
  }

  public static void onPageStart(String page) {
    Log.i(TAG, "onPageStart " + page);
  }

  public static void onPageEnd(String page) {
    Log.i(TAG, "onPageEnd " + page);
  }

  public static void onResume(Context context) {
    Log.i(TAG, "onResume");
  }

  public static void onPause(Context context) {
    Log.i(TAG, "onPause");
  }
}
