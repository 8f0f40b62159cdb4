/*
 * An ImageView that keeps its frames and its rate, and builds a FramesSequenceAnimation on itself
 * only when start is called.
 */
package dk.renbeza.imageSequence;

import android.content.Context;
import android.widget.ImageView;

import com.rentarix.frameanim.FrameAnimation;

public class RCTImageSequenceView extends ImageView {
    private int[] frames = new int[0];
    /**
     * This rate holds until JS sets framesPerSecond; 24 fps steps every 41 ms.
     */
    private int framesPerSecond = 24;
    private FrameAnimation.FramesSequenceAnimation animation;

    public RCTImageSequenceView(Context context) {
        super(context);
    }

    public void setFrames(int[] frames) {
        this.frames = frames;
        // Clearing the animation makes the next start rebuild it with these frames.
        animation = null;
    }

    public void setFramesPerSecond(int framesPerSecond) {
        this.framesPerSecond = framesPerSecond;
        animation = null;
    }

    /** A start while the frames run begins them again instead of running a second sequence. */
    public void start() {
        if (animation == null) {
            animation = new FrameAnimation.FramesSequenceAnimation(this, frames, framesPerSecond);
        }
        animation.start();
    }
}
