/*
 * Exposes the splash to JavaScript under the name SplashScreen and stores ad settings for it. show
 * and hide forward to the shared SplashScreen instance bound to the current activity. saveADInfo
 * writes four preference values that SplashScreen reads the next time show runs, and getShowSec
 * hands back the stored display time in milliseconds.
 */
package com.rentarix.splashscreen;

import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.rentarix.utils.SPUtils;

public class SplashScreenModule extends ReactContextBaseJavaModule {

  public SplashScreenModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  private static final String TAG = "SplashScreenModule";

  @Override
  public String getName() {
    return "SplashScreen";
  }

  @ReactMethod
  public void show() {
    // Passing true selects the full-screen dialog theme.
    SplashScreen.getInstance(getCurrentActivity()).show(true);
  }

  @ReactMethod
  public void hide() {
    // The singleton is rebound to the current activity; a null one keeps the last.
    SplashScreen.getInstance(getCurrentActivity()).hide();
  }

  @ReactMethod
  public void saveADInfo(String imgUrl, int showSec, int splashState, String data) {
    Log.i(TAG, "saveADInfo: imgUrl:" + imgUrl + ",  showSec:" + showSec + ",data:" + data);
    // These values take effect only when show next reads them, not for a splash already on screen.
    SPUtils.putValue(getCurrentActivity(), "ADPageUrl", imgUrl);
    SPUtils.putIntValue(getCurrentActivity(), "ADShowTime", showSec);
    SPUtils.putValue(getCurrentActivity(), "ADInfo", data);
    SPUtils.putIntValue(getCurrentActivity(), "splashState", splashState);
  }

  @ReactMethod
  public void getShowSec(Callback callback) {
    int adShowTime = SPUtils.getIntValue(getCurrentActivity(), "ADShowTime", 0);
    // Converts stored seconds to milliseconds, e.g. 3 becomes 3000; it is 0 when nothing was
    // saved.
    callback.invoke(adShowTime * 1000);
  }

}
