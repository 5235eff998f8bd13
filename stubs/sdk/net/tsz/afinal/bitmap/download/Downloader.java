// Stand-in for the afinal library's net.tsz.afinal.bitmap.download.Downloader.
package net.tsz.afinal.bitmap.download;

/**
 * Fetches the bytes of an image. utils/afinalutil/BitmapCore supplies the implementation.
 */
public interface Downloader {

    /**
     * Returns the bytes found at the address, or null when they cannot be read.
     */
    byte[] download(String urlString);
}
