package com.lorbelix.emanualnew.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes smaller JPEG copies of picked images before they are uploaded.
 */
public class ImageUtil {

    private static final int MAX_SIDE = 1024;
    private static final int JPEG_QUALITY = 70;

    /**
     * Decodes the image at path, downsampled so its longer side is at most MAX_SIDE pixels, and
     * writes it as a JPEG into the app's files directory. Returns the new file's absolute path, or
     * the original path when the image cannot be decoded or written.
     */
    public static String compressImage(Context context, String path) {
        // First pass reads only the size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int sampleSize = 1;
        int longerSide = Math.max(options.outWidth, options.outHeight);
        while (longerSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            Log.e("compressImage", "cannot decode " + path);
            return path;
        }

        File outFile = new File(context.getFilesDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            Log.e("compressImage", e.toString());
            return path;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e("compressImage", e.toString());
                }
            }
        }
        return outFile.getAbsolutePath();
    }
}
