package dk.renbeza.imageSequence;

import android.content.Context;
import android.widget.ImageView;

import com.rentarix.frameanim.FrameAnimation;

public class RCTImageSequenceView extends ImageView {
    private int[] frames = new int[0];
    private int framesPerSecond = 24;

    public RCTImageSequenceView(Context context) {
        super(context);
    }

    public void setFrames(int[] frames) {
        this.frames = frames;
    }

    public void setFramesPerSecond(int framesPerSecond) {
        this.framesPerSecond = framesPerSecond;
    }

    public void start() {
        new FrameAnimation.FramesSequenceAnimation(this, frames, framesPerSecond).start();
    }
}
