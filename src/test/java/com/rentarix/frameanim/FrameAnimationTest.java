/*
 * Drives both frame animations through React as JS would, then reads back the drawables the views
 * show. The first test uses the app's RCTFrameImageView manager and its startAnimation command for
 * both image types. The second builds an image sequence from drawable names and starts it through
 * ImageSequenceManager by view id. framesShown moves the main looper clock one frame period at a
 * time.
 */
package com.rentarix.frameanim;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.rentarix.R;
import com.rentarix.TestApp;

import dk.renbeza.imageSequence.ImageSequenceManager;
import dk.renbeza.imageSequence.RCTImageSequenceManager;
import dk.renbeza.imageSequence.RCTImageSequenceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameAnimationTest {
  /**
   * Expected frames for image type 1 and image type 2 respectively.
   */
  private static final int[] BLACK_CAT = {R.drawable.black_cat_1, R.drawable.black_cat_2, R.drawable.black_cat_3};
  private static final int[] WHITE_CAT = {R.drawable.white_cat_1, R.drawable.white_cat_2, R.drawable.white_cat_3};

  @Test
  public void startAnimationCommandStepsThroughTheCatsFrames() {
    ThemedReactContext context = themedContext();
    RCTImageFrameManager manager = (RCTImageFrameManager) viewManager("RCTFrameImageView");
    // Commands are sent as the integer that the manager maps the command name to.
    int startAnimation = manager.getCommandsMap().get("startAnimation");
    for (int imageType = 1; imageType <= 2; imageType++) {
      RCTImageView view = manager.createView(context);
      manager.setImages(view, imageType);
      manager.receiveCommand(view, startAnimation, null);
      // 1000 / 60 is 16 ms, one frame period at 60 fps.
      assertArrayEquals(imageType == 1 ? BLACK_CAT : WHITE_CAT, framesShown(view, 1000 / 60));
    }
  }

  @Test
  public void imageSequenceModuleStartsTheViewsFrames() {
    ThemedReactContext context = themedContext();
    RCTImageSequenceManager manager = (RCTImageSequenceManager) viewManager("RCTImageSequence");
    RCTImageSequenceView view = manager.createView(context);
    // The names are out of resource order, so the result proves that the given order is kept.
    String[] names = {"white_cat_3", "black_cat_1", "white_cat_1"};
    manager.setImages(view, new ReadableArray() {
      @Override
      public int size() {
        return names.length;
      }

      @Override
      public String getString(int index) {
        return names[index];
      }
    });
    // 10 fps gives a 100 ms period, the step passed to framesShown below.
    manager.setFramesPerSecond(view, 10);
    // React Native sets each view's tag as its id, and JS passes the tag.
    view.setId(7);
    // The module finds the view by its id, so the view must be attached to the current activity.
    TestApp.reactContext().getCurrentActivity().setContentView(view);
    TestApp.module(ImageSequenceManager.class).startAnimation(7);
    assertArrayEquals(new int[] {R.drawable.white_cat_3, R.drawable.black_cat_1, R.drawable.white_cat_1},
        framesShown(view, 100));
  }

  private static ThemedReactContext themedContext() {
    Activity activity = TestApp.start();
    return new ThemedReactContext((ReactApplicationContext) TestApp.reactContext(), activity);
  }

  private static ViewManager viewManager(String name) {
    for (ViewManager viewManager : TestApp.reactContext().getViewManagers()) {
      if (viewManager.getName().equals(name)) {
        return viewManager;
      }
    }
    throw new AssertionError(name);
  }

  /** The resources the view shows, a frame each delay, until it stops changing. */
  private static int[] framesShown(ImageView view, long delayMillis) {
    List<Integer> frames = new ArrayList<>();
    // Runs the first post, which shows frame one right away.
    TestApp.idle();
    while (view.getDrawable() != null) {
      int shown = shadowOf(view.getDrawable()).getCreatedFromResId();
      // The last frame stays on screen after the animation ends, so a repeat means it is done. A
      // sequence with the same drawable twice in a row would be cut short at that repeat.
      if (!frames.isEmpty() && frames.get(frames.size() - 1) == shown) {
        break;
      }
      frames.add(shown);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMillis));
    }
    return frames.stream().mapToInt(Integer::intValue).toArray();
  }
}
