/*
 * Turns raw response bytes into typed BaseResponse objects and reads length-prefixed fields from a
 * binary response layout. dealWithResponse decodes the bytes as UTF-8 according to the request
 * type's code, logs the JSON and then deserializes it into the request type's class.
 * getResponseBody and getResponseString read a one-byte flag or type followed by four-byte lengths
 * through ByteUtils.getInt. Depending on that byte, they decompress the body, or first store
 * embedded images through setResource into AppPreferences.
 */
package com.cyrevan.naren.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.ByteUtils;
import com.cyrevan.naren.utils.LogUtils;

import java.io.UnsupportedEncodingException;

public final class ResponseParser {

    /**
     * Returns null when bytes is null. Any exception thrown along the way is printed, not
     * rethrown, and leaves bp null.
     */
    public static BaseResponse dealWithResponse(byte[] bytes, NetworkParam p) {
        BaseResponse bp = null;
        String result;
        try {
            if (bytes != null) {
                RequestType key = p.key;
                int requestType = key.getCode();
                // Codes 0 and 1 both decode the bytes as UTF-8, with 0 going through
                // parseResponse. Every other code leaves result null.
                switch (requestType) {
                    case 0:
                        result = parseResponse(bytes);
                        break;
                    case 1:
                        result = new String(bytes, 0, bytes.length, "utf-8");
                        break;
                    default:
                        result = null;
                        break;
                }
                LogUtils.i("requestOrResponse", "API=" + key.name());
                // This parse exists only for logging. If it fails, the raw text is logged and json
                // stays null, yet the typed parse below still runs.
                JSONObject json = null;
                try {
                    json = JSON.parseObject(result);
                } catch (Exception e) {
                    LogUtils.v("requestOrResponse", String.valueOf(result));
                }
                String[] header = JSONObject.toJSONString(json, true)
                        .split("\n");
                for (String h : header) {
                    LogUtils.i("requestOrResponse", h);
                }
                // key.getClazz() must name BaseResponse or a subclass; otherwise the cast throws,
                // is caught, and null is returned.
                bp = (BaseResponse) JSON.parseObject(result,
                        key.getClazz());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bp;
    }

    /**
     * Reads one body starting at pos. A nonzero flag byte is followed by an 8-byte header (an
     * unused length, then the compressed length) and compressed data that is decompressed. A zero
     * flag is followed by a 4-byte length and raw bytes. For example, flag 0 with length 3 returns
     * the 3 bytes starting at pos+5.
     */
    public static byte[] getResponseBody(byte[] value, int pos) {
        byte bytes[] = null;
        if (value == null || value.length <= pos)
            return bytes;
        byte segment = value[pos];
        pos++;
        if (segment != 0) {
            // Each hasBytes check returns null instead of reading past the end when a declared
            // length exceeds what remains.
            if (!hasBytes(value, pos, 8))
                return bytes;
            // original length, not needed for decompression
            ByteUtils.getInt(value, pos);
            pos += 4;
            int fullCodeLenght = ByteUtils.getInt(value, pos);
            pos += 4;
            if (!hasBytes(value, pos, fullCodeLenght))
                return bytes;
            byte[] fullCode = new byte[fullCodeLenght];
            System.arraycopy(value, pos, fullCode, 0, fullCodeLenght);
            bytes = ByteUtils.decompress(fullCode);
        } else {
            if (!hasBytes(value, pos, 4))
                return bytes;
            int fullCodeLenght = ByteUtils.getInt(value, pos);
            pos += 4;
            if (!hasBytes(value, pos, fullCodeLenght))
                return bytes;
            bytes = new byte[fullCodeLenght];
            System.arraycopy(value, pos, bytes, 0, fullCodeLenght);
        }
        return bytes;
    }

    /**
     * Rejects negative values and compares count against value.length - pos, so a huge count
     * cannot overflow an addition. For example, with length 10 and pos 6, count 4 passes and count
     * 5 fails.
     */
    private static boolean hasBytes(byte[] value, int pos, int count) {
        return count >= 0 && pos >= 0 && pos <= value.length
                && count <= value.length - pos;
    }

    /**
     * Returns the byte at index 8 sign-extended, so stored values above 127 come back negative. It
     * throws if value has fewer than 9 bytes.
     */
    public static int getResponseHead(byte[] value) {
        return value[8];
    }

    /**
     * Decodes the whole array as UTF-8. On any failure, including a null array, it logs and
     * returns null.
     */
    public static String getResponseString(byte[] value) {
        String bytes = null;
        try {
            bytes = new String(value, "utf-8");
            bytes += new EmptyHeadSuffix().toString();
        } catch (Exception e) {
            LogUtils.e("error", "");
        }
        return bytes;
    }

    /**
     * Layout is a type byte; if that byte is 1, an image block read by setResource; then a 4-byte
     * length and that many UTF-8 bytes. A failure in either stage returns null.
     */
    public static String getResponseString(byte[] value, int pos) {
        String bytes = null;
        try {
            int resourceType = ByteUtils.convertbytetoint(value[pos]);
            pos++;
            if (resourceType == 1) {
                pos = setResource(value, pos);
            }
        } catch (Exception e) {
            LogUtils.e("error", "");
            return null;
        }

        try {
            int stringLenght = ByteUtils.getInt(value, pos);
            pos += 4;

            bytes = new String(value, pos, stringLenght, "utf-8");
            bytes += new EmptyTailSuffix().toString();
            pos += stringLenght;
        } catch (Exception e) {
            LogUtils.e("error", "");
            return bytes;
        }
        return bytes;
    }

    /**
     * An empty array decodes to "", which is returned as is.
     */
    public static String parseResponse(byte[] target)
            throws UnsupportedEncodingException {
        String value = new String(target, 0, target.length, "utf-8");
        return (value == null || value.length() <= 0) ? "" : value;
    }

    /**
     * Reads an image block: a 4-byte count and, if nonzero, a second 4-byte count that drives the
     * loop. Each entry is a 1-byte key length, the key, a 1-byte type, a 4-byte length and the
     * data. It returns the position after the block so the caller can keep reading.
     */
    public static int setResource(byte[] value, int pos) {
        int picCount = ByteUtils.getInt(value, pos);
        pos += 4;
        if (picCount != 0) {
            int tempPicCount = ByteUtils.getInt(value, pos);
            pos += 4;
            for (int i = 0; i < tempPicCount; i++) {
                String resourceKey;
                Bitmap resourceValue;
                try {
                    int keyLenght = ByteUtils.convertbytetoint(value[pos]);
                    pos++;
                    resourceKey = new String(value, pos, keyLenght, "utf-8");
                    pos += keyLenght;
                    int resourceType = ByteUtils.convertbytetoint(value[pos]);
                    pos++;
                    int resourceLenght = ByteUtils.getInt(value, pos);
                    pos += 4;
                    resourceValue = null;
                    // Only types 0 and 1 with a positive length are decoded. pos still skips the
                    // data in every case, so other entries are stepped over.
                    if (resourceType <= 1 && resourceLenght > 0) {
                        resourceValue = BitmapFactory.decodeByteArray(value,
                                pos, resourceLenght);
                    }
                    pos += resourceLenght;
                    // Entries whose data has another type or fails to decode are skipped without
                    // being stored.
                    if (resourceValue == null)
                        continue;
                } catch (UnsupportedEncodingException e) {
                    // Ends the loop early, but the position reached so far is still returned.
                    break;
                }
                // Images with an empty key are decoded but not stored.
                if (resourceKey == null || resourceKey.length() <= 0)
                    continue;
                AppPreferences.putResource(resourceKey, resourceValue);
            }
            return pos;
        }
        return pos;
    }

}
