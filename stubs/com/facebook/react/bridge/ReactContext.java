// Stand-in for React Native's ReactContext (React Native cannot run here): holds the created modules
// and view managers and the current activity, and hands JS module calls to whatever plays JS.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class ReactContext extends ContextWrapper {
  private final List<NativeModule> mNativeModules = new ArrayList<>();
  private final List<ViewManager> mViewManagers = new ArrayList<>();
  private final List<JavaScriptModule> mJSListeners = new ArrayList<>();
  private Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public List<NativeModule> getNativeModules() {
    return mNativeModules;
  }

  public List<ViewManager> getViewManagers() {
    return mViewManagers;
  }

  public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
    for (NativeModule module : mNativeModules) {
      if (moduleInterface.isInstance(module)) {
        return moduleInterface.cast(module);
      }
    }
    return null;
  }

  /** Whoever plays JS registers here; calls on a JS module reach each listener of that type. */
  public void addJSListener(JavaScriptModule listener) {
    mJSListeners.add(listener);
  }

  /**
   * Calls on this proxy reach each added listener of the type, or nothing if none was added; in
   * React Native they are sent to JS.
   */
  public <T extends JavaScriptModule> T getJSModule(final Class<T> moduleInterface) {
    return moduleInterface.cast(Proxy.newProxyInstance(moduleInterface.getClassLoader(),
        new Class<?>[] {moduleInterface}, (proxy, method, args) -> {
          for (JavaScriptModule listener : mJSListeners) {
            if (moduleInterface.isInstance(listener)) {
              method.invoke(listener, args);
            }
          }
          return null;
        }));
  }

  public void onHostResume(Activity activity) {
    // Only stores the activity; React Native's context also tells its lifecycle listeners.
    mCurrentActivity = activity;
  }

  public void onHostDestroy() {
    mCurrentActivity = null;
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }
}
