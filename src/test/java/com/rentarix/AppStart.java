/*
 * Diagnostic run with no assertions. After a normal start it prints whether the splash dialog
 * shows and whether its skip text and ad image are on screen. It then prints the packages, native
 * modules and view managers that the React host registered.
 */
package com.rentarix;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: launches the app as Android does and prints what a user sees and what the React host made. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Test
  public void start() {
    MainActivity activity = TestApp.start();
    // The most recent dialog Robolectric saw. It is null when no dialog showed, and then the
    // splash details are skipped.
    Dialog splash = ShadowDialog.getLatestDialog();
    System.out.println("splash dialog showing: " + (splash != null && splash.isShowing()));
    if (splash != null) {
      ImageView image = splash.findViewById(R.id.iv_weirong);
      System.out.println("skip text: " + visibility(splash.findViewById(R.id.tv_jump_over)));
      System.out.println("ad image: " + (image.getDrawable() == null ? "none loaded" : "loaded") + ", " + visibility(image));
    }
    ReactInstanceManager manager = ((MainApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    // This is null until the host has built its context. The loops below rely on TestApp.start
    // having run the looper far enough for that.
    ReactContext context = manager.getCurrentReactContext();
    for (ReactPackage reactPackage : manager.getPackages()) {
      System.out.println("package: " + reactPackage.getClass().getName());
    }
    for (NativeModule module : context.getNativeModules()) {
      System.out.println("native module: " + module.getName());
    }
    for (ViewManager viewManager : context.getViewManagers()) {
      System.out.println("view manager: " + viewManager.getName());
    }
  }

  private static String visibility(View view) {
    // isShown is false when the view or any of its ancestors is hidden, or when the view is not
    // attached.
    return view.isShown() ? "visible" : "not visible";
  }
}
