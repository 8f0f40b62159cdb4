// Stand-in for React Native's ReactActivity (React Native cannot run here): an Activity whose start has the
// app's ReactNativeHost create the React context and its modules; resume and destroy keep its current activity.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {

  protected String getMainComponentName() {
    return null;
  }

  private ReactInstanceManager getReactInstanceManager() {
    return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Builds the context and its modules at once; React Native's activity also shows a root view
    // and loads the JS bundle.
    getReactInstanceManager().createReactContext();
  }

  @Override
  protected void onResume() {
    super.onResume();
    getReactInstanceManager().getCurrentReactContext().onHostResume(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    getReactInstanceManager().getCurrentReactContext().onHostDestroy();
  }
}
