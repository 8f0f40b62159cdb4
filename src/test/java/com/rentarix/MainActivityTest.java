/*
 * Checks the launch as a whole. The splash dialog appears, and each of the app's modules and view
 * managers is registered exactly once. JS can hide and reshow the splash, a recreated activity
 * gets its own splash, and saving an ad changes the display time that JS reads back.
 */
package com.rentarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.rentarix.splashscreen.SplashScreenModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startShowsTheSplashAndCreatesTheAppsModules() {
    TestApp.start();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ReactContext context = TestApp.reactContext();
    List<String> names = new ArrayList<>();
    for (NativeModule module : context.getNativeModules()) {
      names.add(module.getName());
    }
    for (ViewManager viewManager : context.getViewManagers()) {
      names.add(viewManager.getName());
    }
    // Counting instead of checking containment catches a package registered twice as well as a
    // missing one.
    for (String name : new String[] {"DownloadModule", "LocationModule", "SoundsModule", "SplashScreen",
        "ImageSequenceManager", "RCTFrameImageView"}) {
      assertEquals(name, 1, Collections.frequency(names, name));
    }
  }

  @Test
  public void jsHidesAndShowsTheSplash() {
    TestApp.start();
    Dialog splash = ShadowDialog.getLatestDialog();
    SplashScreenModule module = TestApp.module(SplashScreenModule.class);
    module.hide();
    TestApp.idle();
    assertFalse(splash.isShowing());
    // A second hide on an already hidden splash must not throw, and the show after it builds a
    // fresh dialog instead of reusing the old one.
    module.hide();
    TestApp.idle();
    module.show();
    TestApp.idle();
    assertNotSame(splash, ShadowDialog.getLatestDialog());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void recreatedActivityShowsAndHidesTheSplash() {
    // After recreate, the splash must belong to the new activity; its dialog context wraps that
    // activity, hence the unwrap below.
    MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
    TestApp.idle();
    Dialog splash = ShadowDialog.getLatestDialog();
    assertSame(recreated, ((ContextWrapper) splash.getContext()).getBaseContext());
    assertTrue(splash.isShowing());
    TestApp.module(SplashScreenModule.class).hide();
    TestApp.idle();
    assertFalse(splash.isShowing());
  }

  @Test
  public void jsSavesTheNextStartsAd() {
    TestApp.start();
    SplashScreenModule module = TestApp.module(SplashScreenModule.class);
    List<Object> shown = new ArrayList<>();
    // Before any ad is saved the callback gets 0. After saving 5 it gets 5000, the seconds turned
    // into milliseconds.
    module.getShowSec(args -> shown.add(args[0]));
    module.saveADInfo("http://127.0.0.1/ad.png", 5, 1, "{\"id\":7}");
    module.getShowSec(args -> shown.add(args[0]));
    assertEquals(List.of(0, 5000), shown);
  }
}
