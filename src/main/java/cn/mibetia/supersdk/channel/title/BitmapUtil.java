/*
 * Static helpers that convert Android Bitmaps, Drawables and byte arrays into one another and
 * reshape them: dp-to-pixel conversion, grayscale, rounded corners, fixed-size scaling, square
 * thumbnails and a system crop request. Each helper returns a new Bitmap or value and leaves
 * disposal of its input to the caller. The only shared state is the pair of crop size constants
 * that startCrop reads.
 */
package cn.mibetia.supersdk.channel.title;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;

/**
 * 位图工具类
 *
 */
public class BitmapUtil {
    /**
     * Requested crop output size in pixels, read only by startCrop.
     */
    private static final int cropWidth = 80;
    private static final int cropHeight = 80;

    /**
     * Multiplies dp by the display density and truncates the result: at density 1.5, 3 dp gives
     * 4.5 and returns 4. toPixels performs the same computation.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int height = bmpOriginal.getHeight();
        int width = bmpOriginal.getWidth();
        // RGB_565 has no alpha channel, so transparent areas of the source are lost in the gray
        // copy.
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps each color to a gray of matching brightness.
        cm.setSaturation(0.0F);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0.0F, 0.0F, paint);
        return bmpGrayscale;
    }

    public static Bitmap toRoundedBitmap(Bitmap bitmap, int pixels) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        // pixels is the corner radius in pixels and is applied to both axes.
        float round = pixels;

        paint.setAntiAlias(true);
        // Clears the output to fully transparent so the corners stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        // Only this paint's full alpha matters: under SRC_IN the bitmap's colors replace it, so
        // the gray never shows.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, round, round, paint);

        // keep only the bitmap pixels that fall inside the rounded rectangle
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The axes are scaled independently, so the aspect ratio is not kept: scaling 200x100 to
        // 50x50 uses factors 0.25 and 0.5.
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A drawable without an intrinsic size reports -1 here and createBitmap then rejects the
        // size, so the drawable needs positive intrinsic dimensions.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // PixelFormat.OPAQUE needs no alpha, so the smaller RGB_565 format is used.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        Bitmap bitmap = null;

        // An empty array returns null without decoding; a null array throws, and decodeByteArray
        // also returns null for undecodable bytes.
        if (bytes.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }

        return bitmap;
    }

    public static BitmapDrawable toRoundedDrawable(BitmapDrawable bitmapDrawable, int pixels) {
        Bitmap bitmap = bitmapDrawable.getBitmap();
        bitmapDrawable = new BitmapDrawable(toRoundedBitmap(bitmap, pixels));
        return bitmapDrawable;
    }

    /**
     * 启动系统裁剪程序对图片进行裁剪
     *
     * @param uri         图片uri
     * @param requestCode 返回码
     */
    public static void startCrop(Uri uri, int requestCode, Activity context) {
        //创建Intent对象
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置gallery数据源
        intent.setDataAndType(uri, "image/*");
        //让其它应用可以操作当前剪切的图片
        intent.putExtra("crop", "true");
        //剪切框的宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //输出的图片大小
        intent.putExtra("outputX", cropWidth);
        // Both sides come from the constants, so the crop returns 80 by 80 pixels, consistent with
        // the 1:1 aspect set above.
        intent.putExtra("outputY", cropHeight);
        //是否把bitmap返回
        intent.putExtra("return-data", true);
        //启动Activity返回
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 将bitmap对象转化为byte数组
     */
    public static byte[] bitmapToBytes(Bitmap bm, Bitmap.CompressFormat format) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest setting for lossy formats; PNG ignores it.
        bm.compress(format, 100, baos);

        return baos.toByteArray();
    }

    public static int toPixels(Context context, float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Same computation as scaleBitmap, stretching the bitmap to exactly the given width and
     * height.
     */
    public static Bitmap scaleToSize(Bitmap bitmap, int spinnerWidth, int spinnerHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int newWidth = spinnerWidth;
        int newHeight = spinnerHeight;

        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static Bitmap loadThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half the width and height to reduce memory before cropping.
        options.inSampleSize = 2;

        // decodeFile returns null for a missing or unreadable file, and the getWidth call below
        // then throws.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = 0;
        int offsetX = 0;
        int offsetY = 0;

        // center-crop to a square
        if (width > height) {
            size = height;
            offsetX = (width - height) / 2;
        } else {
            size = width;
            offsetY = (height - width) / 2;
        }

        Matrix matrix = new Matrix();

        // Worked example: an 800x600 file decodes to 400x300, giving size 300 and offsetX 50, and
        // scale 100/300 turns that 300x300 square into a 100x100 thumbnail.
        float scale = 100.0F / size;
        matrix.postScale(scale, scale);

        return Bitmap.createBitmap(bitmap, offsetX, offsetY, size, size, matrix, true);
    }
}
