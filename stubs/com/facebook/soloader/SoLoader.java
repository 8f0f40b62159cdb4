// Stand-in for React Native's native-library loader SoLoader: the React host stand-in loads no native
// library, and the served one fails under Robolectric.
package com.facebook.soloader;

import android.content.Context;
import android.util.Log;

public class SoLoader {
  public static void init(Context context, boolean nativeExopackage) {
    Log.i("SoLoader", "init, native exopackage: " + nativeExopackage);
  }
}
