// Stand-in for the afinal library's net.tsz.afinal.bitmap.display.Displayer.
package net.tsz.afinal.bitmap.display;

import android.graphics.Bitmap;
import android.view.View;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

/**
 * Puts a loaded bitmap on its view. utils/afinalutil/BitmapCore supplies the implementation.
 */
public interface Displayer {

    void loadCompletedisplay(View imageView, Bitmap bitmap, BitmapDisplayConfig config);
}
