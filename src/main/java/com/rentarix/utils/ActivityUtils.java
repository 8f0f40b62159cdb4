/*
 * Looks for a service by its exact class name among the services the activity manager reports as
 * running.
 */
package com.rentarix.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ActivityUtils {

  private ActivityUtils() {}

  /** True when a running service has the given class name. */
  public static boolean isServiceRunning(Context context, String className) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Integer.MAX_VALUE as the limit asks for every running service the system will list.
    for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
      if (info.service.getClassName().equals(className)) {
        return true;
      }
    }
    return false;
  }
}
