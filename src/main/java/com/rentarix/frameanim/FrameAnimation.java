/*
 * Plays an array resource of drawables once on an ImageView. getInstance only stores the array id
 * and the rate. createAnim resolves the array into drawable ids through the view's resources and
 * hands them to a FramesSequenceAnimation. That animation posts itself on the main looper, shows
 * one frame per step and stops after the last frame, which stays on screen.
 */
package com.rentarix.frameanim;

import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 帧动画: shows the drawables of an array resource one after another at the given frames per second.
 */
public class FrameAnimation {
    private final int resId;
    private final int fps;

    private FrameAnimation(int resId, int fps) {
        this.resId = resId;
        this.fps = fps;
    }

    public static FrameAnimation getInstance(int resId, int fps) {
        return new FrameAnimation(resId, fps);
    }

    public FramesSequenceAnimation createAnim(ImageView imageView) {
        TypedArray typedArray = imageView.getResources().obtainTypedArray(resId);
        // An entry that is not a resource gets -1 from getResourceId.
        int[] frames = new int[typedArray.length()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = typedArray.getResourceId(i, -1);
        }
        // Recycling hands the TypedArray back to the resources, so the ids must be copied out
        // before this line.
        typedArray.recycle();
        return new FramesSequenceAnimation(imageView, frames, fps);
    }

    public static class FramesSequenceAnimation {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ImageView imageView;
        private final int[] frames;
        private final long delayMillis;
        private int index;

        public FramesSequenceAnimation(ImageView imageView, int[] frames, int fps) {
            this.imageView = imageView;
            this.frames = frames;
            // This is integer division: 24 fps gives 41 ms and 60 fps gives 16 ms. fps must be
            // above zero, because 0 throws ArithmeticException.
            this.delayMillis = 1000 / fps;
        }

        /** Shows the frames once, from the first; a new start() begins again. */
        public void start() {
            // Drops any step still pending from an earlier start, so only one chain of posts runs.
            handler.removeCallbacksAndMessages(null);
            index = 0;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (index < frames.length) {
                        imageView.setImageResource(frames[index++]);
                        handler.postDelayed(this, delayMillis);
                    }
                }
            });
        }
    }
}
