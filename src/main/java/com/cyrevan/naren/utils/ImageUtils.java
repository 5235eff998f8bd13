package com.cyrevan.naren.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture helpers: reading a picked or shot photo at a bounded size, blurring a head picture
 * for a backdrop, and saving a base64 captcha image.
 */
public class ImageUtils {

    /** Longest side, in pixels, of a bitmap read by getFixSizeBitmap. */
    private static final int MAX_SIDE = 800;

    /**
     * Decodes the picture at uri, scaled down by a power of two until both sides are at most
     * 800 px. Null when it cannot be read.
     */
    public static Bitmap getFixSizeBitmap(ContentResolver resolver, Uri uri) {
        if (resolver == null || uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sample = 1;
            while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A blurred copy of bitmap: each pixel becomes the mean of the square of side 2 * radius + 1
     * around it (a horizontal then a vertical pass). Radius below 1 gives an unblurred copy.
     */
    public static Bitmap fastblur(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return result;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        blurPass(pixels, temp, w, h, radius, true);
        blurPass(temp, pixels, w, h, radius, false);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static void blurPass(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? src[line * w + k] : src[k * w + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int value = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    dst[line * w + i] = value;
                } else {
                    dst[i * w + line] = value;
                }
            }
        }
    }

    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(BaseApplication.getContext().getResources(), bitmap);
    }

    /**
     * Decodes base64 text and writes the bytes to the file at path. False when the text is not
     * base64 or the file cannot be written.
     */
    public static boolean base64ToImage(String base64, String path) {
        if (base64 == null || path == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            out = new FileOutputStream(path);
            out.write(bytes);
            out.flush();
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
