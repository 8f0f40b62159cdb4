// Stand-in for Umeng's configuration (analytics service): logs the call.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
  public static void init(Context context, int deviceType, String pushSecret) {
    // pushSecret is ignored; Umeng uses it for push.
    Log.i("UMConfigure", "init, device type " + deviceType);
  }
}
