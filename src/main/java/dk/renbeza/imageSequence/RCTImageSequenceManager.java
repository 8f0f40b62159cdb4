/*
 * Lets JS place an RCTImageSequenceView and set its frames by drawable name and its rate. React
 * calls the prop setters, and each setter clears the view's animation, so the next start uses the
 * new values.
 */
package dk.renbeza.imageSequence;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RCTImageSequenceManager extends SimpleViewManager<RCTImageSequenceView> {
    @Override
    public String getName() {
        // JS refers to the view by this name.
        return "RCTImageSequence";
    }

    @Override
    protected RCTImageSequenceView createViewInstance(ThemedReactContext reactContext) {
        return new RCTImageSequenceView(reactContext);
    }

    /** The frames as drawable resource names, shown in this order. */
    @ReactProp(name = "images")
    public void setImages(RCTImageSequenceView view, ReadableArray images) {
        int[] frames = new int[images.size()];
        for (int i = 0; i < frames.length; i++) {
            // Each name is resolved in the app's own package; a name with no matching drawable
            // resolves to 0.
            frames[i] = view.getResources().getIdentifier(images.getString(i), "drawable", view.getContext().getPackageName());
        }
        view.setFrames(frames);
    }

    @ReactProp(name = "framesPerSecond")
    public void setFramesPerSecond(RCTImageSequenceView view, Integer framesPerSecond) {
        view.setFramesPerSecond(framesPerSecond);
    }
}
