// Stand-in for CodePush (update server): no update is ever downloaded, so the bundle packed in the app is used.
package com.microsoft.codepush.react;

import android.content.Context;

import com.facebook.react.ReactPackage;

public class CodePush implements ReactPackage {
  /**
   * All arguments are ignored; CodePush checks for updates with the key.
   */
  public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
  }

  public static String getJSBundleFile() {
    return "assets://index.android.bundle";
  }
}
