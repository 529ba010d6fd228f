/*
 * Loads two native libraries when the class is first used, then compresses a Bitmap at the given
 * quality into the file at outfile through native code. saveBitmap recycles the bitmap afterwards,
 * so the caller must not use it again.
 */
package com.gym.hisport.frame.bitherutil;

import android.graphics.Bitmap;

public class NativeUtil {

    private static int JPEG_QUALITY = 95;

    static {
        System.loadLibrary("jpegbither");
        System.loadLibrary("bitherjni");

    }

    public static void saveBitmap(Bitmap bitmap, int quality, String outfile, boolean optimize) {
        compressBitmapToFile(bitmap, quality, outfile, optimize);
        bitmap.recycle();
    }

    private static void compressBitmapToFile(Bitmap bitmap, int quality, String outfile, boolean optimize) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The path is passed as bytes in the platform's default charset, and the String the native
        // call returns is ignored.
        compressBitmap(bitmap, w, h, quality, outfile.getBytes(), optimize);
    }

    private static native String compressBitmap(Bitmap bitmap, int w, int h, int quality, byte[] fileNameBytes, boolean optimize);

}
