/*
 * Runs the saved splash ad end to end. The ad url, info and state stored before start make the
 * splash load its image from a loopback server. With state 1, the skip text shows, and clicking
 * either the image or the skip text hides the splash and emits a clickADEvent to JS. After
 * saveADInfo with state 3, the skip text is gone and the image takes no clicks.
 */
package com.rentarix.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.rentarix.R;
import com.rentarix.TestApp;
import com.rentarix.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
  private static final String AD_INFO = "{\"id\":7}";

  @Test
  public void savedAdShowsAndItsClicksReachJs() throws Exception {
    // A real PNG from the app's drawables, so the served ad decodes into a drawable.
    HttpServer server = TestApp.serve(200, Files.readAllBytes(Paths.get("src/main/res/drawable/black_cat_1.png")));
    try {
      Application app = RuntimeEnvironment.getApplication();
      SPUtils.putValue(app, "ADPageUrl", TestApp.url(server, "/ad.png"));
      SPUtils.putValue(app, "ADInfo", AD_INFO);
      SPUtils.putIntValue(app, "splashState", 1);
      TestApp.start();
      List<Object> events = new ArrayList<>();
      // Records each device event as its name followed by its payload.
      TestApp.reactContext().addJSListener((RCTDeviceEventEmitter) (name, data) -> events.add(name + " " + data));

      Dialog splash = shownSplash();
      assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_jump_over).getVisibility());
      splash.findViewById(R.id.iv_weirong).performClick();
      TestApp.idle();
      assertFalse(splash.isShowing());
      // A click on the image sends the saved ad info as the data.
      assertEquals(List.of("clickADEvent {data=" + AD_INFO + "}"), events);

      SplashScreenModule module = TestApp.module(SplashScreenModule.class);
      module.show();
      splash = shownSplash();
      splash.findViewById(R.id.tv_jump_over).performClick();
      TestApp.idle();
      assertFalse(splash.isShowing());
      // The skip text sends cancel as the data instead.
      assertEquals("clickADEvent {data=cancel}", events.get(1));

      module.saveADInfo(TestApp.url(server, "/ad.png"), 5, 3, AD_INFO);
      module.show();
      splash = shownSplash();
      assertEquals(View.GONE, splash.findViewById(R.id.tv_jump_over).getVisibility());
      // performClick returns false when the view has no click listener.
      assertFalse(splash.findViewById(R.id.iv_weirong).performClick());
      assertTrue(splash.isShowing());
      // No event was sent while in state 3.
      assertEquals(2, events.size());
    } finally {
      server.stop(0);
    }
  }

  /** The splash showing, once its ad image has arrived. */
  private static Dialog shownSplash() throws InterruptedException {
    TestApp.idle();
    Dialog splash = ShadowDialog.getLatestDialog();
    ImageView image = splash.findViewById(R.id.iv_weirong);
    // The image arrives from another thread, so this polls until it is set.
    TestApp.waitFor(() -> image.getDrawable() != null);
    assertNotNull(image.getDrawable());
    assertTrue(splash.isShowing());
    return splash;
  }
}
