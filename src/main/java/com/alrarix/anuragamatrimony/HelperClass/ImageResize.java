/*
 * Shrinks an image file into a JPEG in the app's cache directory and returns the path it wrote to.
 * Each method first decodes only the image bounds to read the raw size, then picks a power-of-two
 * inSampleSize from that size, then decodes the pixels at the reduced size.
 * resizeAndCompressImageBeforeSend1 also stretches the decoded bitmap to exact dimensions through
 * getResizedBitmap. Write failures are only logged, and the same path is returned either way.
 */
package com.alrarix.anuragamatrimony.HelperClass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

public class ImageResize {
    /**
     * Holds the bitmap last produced by resizeAndCompressImageBeforeSend1. Being static, it is
     * shared by all callers and keeps that bitmap referenced until the next call replaces it.
     */
    static Bitmap bmpPic ;
    public static String resizeAndCompressImageBeforeSend(Context context, String filePath, String fileName){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight, which calculateInSampleSize reads.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Caps the decode at 450 wide by 700 high: a 1800x2800 image halves twice to 450x700,
        // giving a sample size of 4.
        options.inSampleSize = calculateInSampleSize(options, 450, 700);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // This local hides the static bmpPic, so this method never changes the field. If decoding
        // fails it is null, compress throws, and the catch below only logs.
        Bitmap bmpPic = BitmapFactory.decodeFile(filePath,options);

        try
        {
            Log.d("compressBitmap", "cacheDir: "+context.getCacheDir());
            // fileName is appended straight onto the cache directory path with no separator added,
            // so it must start with one to land inside that directory.
            FileOutputStream out = new FileOutputStream(context.getCacheDir() + fileName);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            bmpPic.compress(Bitmap.CompressFormat.JPEG, 95, bos);
            bos.flush();
            bos.close();

        }
        catch (Exception et)
        {
            Log.e("compressBitmap","Error on saving file");
        }

        return context.getCacheDir()+fileName;
    }

    /**
     * Decodes with the largest power-of-two sample that keeps the image at least as large as the
     * output, then scales to 620 and 490 whenever desiredHeights is 450 or more,
     * otherwise to the given width and height.
     */
    public static String resizeAndCompressImageBeforeSend1(Context context, String filePath, String fileName,int desiredWidths,int desiredHeights){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        BitmapFactory.decodeFile(filePath, options);
        // The floor matches the size the bitmap is scaled to below, so the sample never takes the
        // decoded image under its final size.
        options.inSampleSize = sampleSizeNotBelow(options, desiredHeights >= 450 ? 620 : desiredWidths,
                desiredHeights >= 450 ? 490 : desiredHeights);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bm = BitmapFactory.decodeFile(filePath,options);
        // A null bitmap means the file could not be decoded; the path is still returned though
        // nothing was written.
        if (bm == null)
        {
            Log.e("compressBitmap","Error on decoding file");
            return context.getCacheDir()+fileName;
        }
        int x=620,y=490;
        if (desiredHeights >=450)
        {
            bmpPic = getResizedBitmap(bm, x, y);
        }
        else
        {
            bmpPic = getResizedBitmap(bm, desiredWidths, desiredHeights);
        }

        try
        {
            Log.d("compressBitmap", "cacheDir: "+context.getCacheDir());
            FileOutputStream out = new FileOutputStream(context.getCacheDir() + fileName);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            bmpPic.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        }
        catch (Exception et)
        {
            Log.e("compressBitmap","Error on saving file");
        }

        return context.getCacheDir()+fileName;
    }

    /**
     * Doubles the sample while one more halving would still leave both sides at or above the
     * floor; floors below 1 count as 1. Example: 2480x1960 against 620x490 passes at 2 (1240x980)
     * and 4 (620x490), then stops because 310 is below 620, returning 4. An image already smaller
     * than the floor gets 1.
     */
    private static int sampleSizeNotBelow(BitmapFactory.Options options, int minWidth, int minHeight)
    {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= Math.max(minWidth, 1)
                && options.outHeight / (inSampleSize * 2) >= Math.max(minHeight, 1))
        {
            inSampleSize = inSampleSize * 2;
        }
        return inSampleSize;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Halve the dimensions until both fit within the requested size
        while ((height > reqHeight) || (width > reqWidth))
        {
            height = height / 2;
            width = width / 2;
            inSampleSize = inSampleSize * 2;

        }
        return inSampleSize;
    }

    /**
     * Scales the bitmap to newWidth by newHeight: 1240x980 with (620, 490) gives 620 wide by 490
     * high.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight)
    {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // Each axis gets its own factor, so the aspect ratio changes unless the target has the
        // source's proportions.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }
    public static int calculateInSampleSize1(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Divide the dimensions by three until both fit, doubling the sample size each step
        while ((height > reqHeight) || (width > reqWidth))
        {
            height = height / 3;
            width = width / 3;
            inSampleSize = inSampleSize *2;

        }
        return inSampleSize;
    }

}
