/*
 * Hands the React host the app's own native parts: four modules, each built on the context the
 * host passes in, and one frame-animation view manager. The host calls both methods when it builds
 * a context. The tests find these parts by name, for example the splash module as "SplashScreen"
 * and the view manager as "RCTFrameImageView".
 */
package com.rentarix;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.rentarix.download.DownloadModule;
import com.rentarix.frameanim.RCTImageFrameManager;
import com.rentarix.location.LocationModule;
import com.rentarix.sounds.SoundsModule;
import com.rentarix.splashscreen.SplashScreenModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 自定义插件: the app's own native modules and view managers.
 */
public class MmxqPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(
            new DownloadModule(reactContext),
            new LocationModule(reactContext),
            new SoundsModule(reactContext),
            new SplashScreenModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.<ViewManager>singletonList(new RCTImageFrameManager());
  }
}
