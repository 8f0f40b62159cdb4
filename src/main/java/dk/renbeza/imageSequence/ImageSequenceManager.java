/*
 * Exposes a React Native module that lets JavaScript start an image-sequence view by its tag. The
 * call arrives over the bridge and is posted to the current Activity's UI thread. There the view
 * with that id is cast to RCTImageSequenceView and its start() is called.
 */
package dk.renbeza.imageSequence;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ImageSequenceManager extends ReactContextBaseJavaModule {
    private static final String TAG = "ImageSequenceManager";
    public ImageSequenceManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up under this exact name.
        return "ImageSequenceManager";
    }

    /** JS passes the view's tag, which React Native sets as the view's id. */
    @ReactMethod
    public void startAnimation(final int viewTag){
        final Activity activity = getCurrentActivity();
        // The view lookup and start are posted to the UI thread because bridge methods do not run
        // on it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((RCTImageSequenceView) activity.findViewById(viewTag)).start();
            }
        });
    }
}
