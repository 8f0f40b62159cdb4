/*
 * Shows a frame animation in an ImageView. setImages builds the animation from an array resource
 * through FrameAnimation, and start plays it, so setImages must be called first.
 */
package com.rentarix.frameanim;

import android.content.Context;
import android.widget.ImageView;

public class RCTImageView extends ImageView {
    //draw frame animation
    private FrameAnimation.FramesSequenceAnimation animation;
    public RCTImageView(Context context) {
        super(context);
    }
    public void setImages(int res){
        animation = FrameAnimation.getInstance(res,60)
                .createAnim(this);
    }

    public void start(){
        animation.start();
    }
}
