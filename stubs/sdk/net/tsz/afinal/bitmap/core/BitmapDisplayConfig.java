// Stand-in for the afinal library's net.tsz.afinal.bitmap.core.BitmapDisplayConfig.
package net.tsz.afinal.bitmap.core;

import android.view.animation.Animation;

/**
 * How a loaded bitmap is shown: the size it is decoded to and the animation used. Built by
 * utils/afinalutil/BitmapConfig and read by BitmapCore and its displayer.
 */
public class BitmapDisplayConfig {

    private int bitmapWidth;
    private int bitmapHeight;
    private Animation animation;
    private int animationType;

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    public Animation getAnimation() {
        return animation;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public int getAnimationType() {
        return animationType;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }
}
