// Stand-in for React Native's ReactNativeHost (React Native cannot run here): builds the one
// ReactInstanceManager from the app's package list; the JS bundle is only named, never run.
package com.facebook.react;

import android.app.Application;
import android.util.Log;

import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactInstanceManager mReactInstanceManager;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  public ReactInstanceManager getReactInstanceManager() {
    if (mReactInstanceManager == null) {
      // The bundle file and developer support are only logged; React Native's host builds its
      // manager with them.
      Log.i("ReactNativeHost", "JS bundle: " + getJSBundleFile() + ", developer support: " + getUseDeveloperSupport());
      mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages());
    }
    return mReactInstanceManager;
  }

  protected String getJSBundleFile() {
    return null;
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();
}
