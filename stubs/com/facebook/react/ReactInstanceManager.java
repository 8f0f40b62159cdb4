// Stand-in for React Native's ReactInstanceManager (React Native cannot run here): makes one
// ReactApplicationContext and creates in it the native modules and view managers of every package.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

public class ReactInstanceManager {
  private final Context mApplicationContext;
  private final List<ReactPackage> mPackages;
  private ReactApplicationContext mCurrentReactContext;

  ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
    mApplicationContext = applicationContext;
    mPackages = packages;
  }

  /**
   * Runs at once on the calling thread, and only the first time; React Native's manager builds the
   * context in the background and loads JS.
   */
  void createReactContext() {
    if (mCurrentReactContext != null) {
      return;
    }
    mCurrentReactContext = new ReactApplicationContext(mApplicationContext);
    for (ReactPackage reactPackage : mPackages) {
      mCurrentReactContext.getNativeModules().addAll(reactPackage.createNativeModules(mCurrentReactContext));
      mCurrentReactContext.getViewManagers().addAll(reactPackage.createViewManagers(mCurrentReactContext));
    }
  }

  public List<ReactPackage> getPackages() {
    return mPackages;
  }

  public ReactContext getCurrentReactContext() {
    return mCurrentReactContext;
  }
}
