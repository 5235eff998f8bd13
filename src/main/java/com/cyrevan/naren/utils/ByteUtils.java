package com.cyrevan.naren.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Byte, size and unit helpers: the binary response frame of http/ResponseParser, the picture file
 * of an upload (http/RequestStarter), dp/px sizes of list cells and distance labels.
 */
public class ByteUtils {

    /**
     * Typed search text, trimmed; null gives "".
     */
    public static String checkText(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * The byte read as unsigned, 0..255.
     */
    public static int convertbytetoint(byte b) {
        return b & 0xff;
    }

    /**
     * The big-endian int in the four bytes from pos.
     */
    public static int getInt(byte[] value, int pos) {
        return ((value[pos] & 0xff) << 24) | ((value[pos + 1] & 0xff) << 16)
                | ((value[pos + 2] & 0xff) << 8) | (value[pos + 3] & 0xff);
    }

    /**
     * Inflates zlib data; null when the data is not valid.
     */
    public static byte[] decompress(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
    }

    /**
     * Writes bitmap as a JPEG file into dir (the system temp folder when dir is null) for an
     * upload. Returns the file, or null when it cannot be written.
     */
    public static File getBitmapToFile(Bitmap bitmap, File dir) {
        if (bitmap == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            File file = File.createTempFile("upload", ".jpg", dir);
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * A distance in metres as a label: under 1000 m in metres ("850m"), else in kilometres with
     * one decimal ("1.2km").
     */
    public static String getDistance(int meters) {
        if (meters < 1000) {
            return Math.max(meters, 0) + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000f);
    }

    /**
     * dp to pixels on this screen, e.g. 15 at density 3 gives 45.
     */
    public static int getPixel(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Pixels to dp on the context's screen.
     */
    public static int px2dip(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
