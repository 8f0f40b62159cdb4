/*
 * Bridges the frame-animation image view to React Native as "RCTFrameImageView". The imageType
 * prop chooses which drawable array the view animates, and the "startAnimation" command starts it.
 * The prop must therefore be applied before the command, because the view only builds its
 * animation when setImages runs.
 */
package com.rentarix.frameanim;

import android.content.res.TypedArray;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.rentarix.R;

import java.util.Map;

import javax.annotation.Nullable;

public class RCTImageFrameManager extends SimpleViewManager<RCTImageView> {
    private ThemedReactContext reactContext;
    @Override
    public String getName() {
        return "RCTFrameImageView";
    }

    @Override
    protected RCTImageView createViewInstance(ThemedReactContext reactContext) {
        // The most recently created view's context is kept for resource lookups in getRes.
        this.reactContext = reactContext;
        return new RCTImageView(reactContext);
    }
    private int[] getRes(){
        TypedArray typedArray = reactContext.getResources().obtainTypedArray(R.array.black_cat);
        int len = typedArray.length();
        int[] resId = new int[len];
        for (int i = 0; i < len; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resId;
    }

    @ReactProp(name = "imageType")
    public void setImages(RCTImageView view,  Integer imageType) {
        // Type 1 uses the black_cat frames and type 2 uses white_cat. Any other value leaves the
        // view's current animation unchanged.
        switch (imageType){
            case 1:
                view.setImages(R.array.black_cat);
                break;
            case 2:
                view.setImages(R.array.white_cat);
                break;
        }
    }
    //Command

    private static final int COMMAND_ID = 1;
    private static final String COMMAND_NAME = "startAnimation";

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // JavaScript sends the command by name. React Native maps it to id 1 here, and
        // receiveCommand then dispatches on that id.
        return MapBuilder.of(COMMAND_NAME,COMMAND_ID);
    }

    @Override
    public void receiveCommand(RCTImageView root, int commandId, @Nullable ReadableArray args) {
        switch (commandId){
            case COMMAND_ID:
                root.start();
                break;
        }
    }
}
