package dk.renbeza.imageSequence;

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
        // JavaScript looks the module up by this name, so renaming it breaks those callers.
        return "ImageSequenceManager";
    }

    @ReactMethod
    public void startAnimation(final RCTImageSequenceView view){
        view.start();
    }
}
