// Stand-in for JPush (push service): logs each call.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
  private static final String TAG = "JPushInterface";

  /**
   * Real JPush starts its push service here; this one starts nothing.
   */
  public static void init(Context context) {
    Log.i(TAG, "init");
  }

  public static void onResume(Context context) {
    Log.i(TAG, "onResume");
  }

  public static void onPause(Context context) {
    Log.i(TAG, "onPause");
  }
}
