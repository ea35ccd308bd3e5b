package com.dalralor.sports.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files at a reduced size.
 */
public class ImageDecoder {

    /**
     * Null when the file cannot be decoded.
     */
    public static Bitmap decode(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder rounds a value that is not a power of two down to one. Values below 1 act as
        // 1.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The largest power of two that keeps the decoded image at least width x height.
     */
    public static int computeSampleSize(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the bounds and allocates no pixels. outWidth and outHeight are -1 when the
        // file cannot be read, so the loop stops at 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // A zero or negative target means no downsampling, so the full image is decoded.
        if (width > 0 && height > 0) {
            // Doubles only while the next size still covers both sides. A 4000x3000 photo for
            // 900x900 gives 2 (2000x1500), because 4 would leave it 750 high.
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }
}
