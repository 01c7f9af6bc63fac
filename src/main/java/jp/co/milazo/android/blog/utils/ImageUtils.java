package jp.co.milazo.android.blog.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Static bitmap helpers. Several methods recycle the bitmap they are given, so a caller must not
 * touch the passed bitmap after such a call unless it was returned back.
 */
public class ImageUtils {

    /**
     * マジックナンバー(bitmapのresizeで使用する).
     */
    static final float SCALE_THRESHOLD = 0.5f;

    /**
     * check 8888 bitmap.
     *
     * @param config of bitmap
     * @return bitmap data is 32bits or null
     */
    static boolean isARGB8888(final Config config) {
        // A null config counts as 32-bit here, the same rule getGrayBitmapFromAlpha and
        // getColorImageBitmapFromPNGImage use when they let null-config input through.
        if (config == null) {
            return true;
        }

        return config == Config.ARGB_8888;
    }

    /**
     * 32bit の Bitmapを取得する。
     *
     * @param bitmap 入力
     * @param recycle recycleするか否か
     * @return 32bit のbitmap
     */
    public static Bitmap get32bitBitmap(Bitmap bitmap, boolean recycle) {
        // An input that is already ARGB_8888 comes back as the same object, and recycle is ignored
        // in that case. Compare the result with the input before freeing the input.
        if (Config.ARGB_8888.equals(bitmap.getConfig())) {
            return bitmap;
        }

        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // Drawing onto a canvas backed by an ARGB_8888 bitmap converts the pixel format. Recycling
        // must wait until after this draw.
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        if (recycle) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * 32bit の Bitmapを取得する。
     * 変換された場合、引数のbitmapはrecycleされる。
     *
     * @param bitmap 入力
     * @return 32bit のbitmap
     */
    public static Bitmap get32bitBitmap(Bitmap bitmap) {
        return get32bitBitmap(bitmap, true);
    }

    /**
     * Alpha情報を取り出して、Gray画像にする
     *
     * @param bitmap 入力(ARGB_8888, nullのみ有効)
     * @return アルファ情報からつくったGray画像
     */
    public static Bitmap getGrayBitmapFromAlpha(final Bitmap bitmap) {

        // Input that is not 32-bit gets null rather than a conversion. A null config still passes.
        if (bitmap.getConfig() != null && bitmap.getConfig() != Config.ARGB_8888) {
            return null;
        }

        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);

        final Paint paint = new Paint();
        // Each of R, G and B takes the source alpha, and output alpha is fixed at 255. A pixel
        // with alpha 128 becomes opaque gray (128,128,128). The alpha mask is stored in the colour
        // channels.
        paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0, 0, 0, 1f, 0,
                0, 0, 0, 1f, 0,
                0, 0, 0, 1f, 0,
                0, 0, 0, 0, 255f}));

        Canvas canvas = new Canvas(gray);
        // Density 0 turns off density scaling when drawing, so the output matches the source pixel
        // for pixel.
        canvas.setDensity(0);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return gray;
    }

    /**
     * 画像データの色情報を取り出し、不透明な ARGB_8888の形式に変換する
     *
     * @param bitmap 入力(ARGB_8888, nullのみ有効)
     * @return ARGB_8888のBitmap
     */
    public static Bitmap getColorImageBitmapFromPNGImage(final Bitmap bitmap) {

        if (bitmap.getConfig() != null && bitmap.getConfig() != Config.ARGB_8888) {
            return null;
        }

        Bitmap image = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);

        final Paint paint = new Paint();
        // RGB is copied as it is and alpha is forced to 255, so the result is fully opaque.
        paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1f, 0f, 0f, 0f, 0,
                0, 1f, 0f, 0f, 0,
                0, 0f, 1f, 0f, 0,
                0f, 0f, 0, 0f, 255f}));

        Canvas canvas = new Canvas(image);
        canvas.setDensity(0);
        canvas.drawBitmap(bitmap, 0f, 0f, paint);

        return  image;
    }

    /**
     * RGB画像とアルファ情報をあわせて、ARGB_8888にする
     * @param image RGB画像 ARGB_8888
     * @param alpha アルファ情報
     * @return ARGB_8888に合成したBitmap
     */
    public static Bitmap getBitmapFromImageAndAlpha(final Bitmap image, final Bitmap alpha){

        // Imageを描画する
        Bitmap param = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(param);
        canvas.setDensity(0);
        canvas.drawBitmap(image, 0f, 0f, null);

        // アルファチャンネル取得
        final Paint paint2 = new Paint();
        // Only the alpha bitmap's own alpha channel survives this matrix. Its colour is discarded.
        paint2.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0f, 0f, 0f, 0f, 0,
                0, 0, 0f, 0f, 0,
                0f, 0f, 0f, 0f, 0,
                0f, 0f, 0, 1f, 0f}));
        // DST_IN keeps the image already drawn and multiplies it by the filtered alpha. A pixel
        // with alpha 255 stays, and a pixel with alpha 0 is cleared.
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawBitmap(alpha, 0f, 0f, paint2);

        return param;

    }

    /**
     * 2つのbitmapを合成する
     * @param src RGB画像 argb8888で作り直すので、このbitmapはrecycle()される。
     * @param alphaImage Alpha画像 R成分がアルファとして合成される。このbitmapはrecycle()される。
     * @return ARGB_8888に合成したBitmap
     */
    public static Bitmap getBitmapFrom2Bitmap(Bitmap src, Bitmap alphaImage){
        // Imageを描画する
        Bitmap param = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(param);
        canvas.setDensity(0);
        canvas.drawBitmap(src, 0f, 0f, null);
        // src is recycled as soon as it has been copied. The caller's reference is no longer
        // usable.
        src.recycle();

        final Paint paint = new Paint();
        // The R channel becomes the output alpha, the reverse of getGrayBitmapFromAlpha. R=200
        // gives alpha 200.
        paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0f, 0f, 0f, 0f, 0,
                0, 0, 0f, 0f, 0,
                0f, 0f, 0f, 0f, 0,
                1f, 0f, 0f, 0f, 0f}));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawBitmap(alphaImage, 0f, 0f, paint);

        // alphaImage is freed as well, so both arguments are consumed.
        alphaImage.recycle();

        return param;
    }

    /**
     * 便利クラス
     *
     * @param bitmap 変換させるBitmap
     * @return 解析データ
     */
    public static String getBitmapToString(Bitmap bitmap) {
        // Null is accepted so the result can go straight into log text.
        if (bitmap == null) {
            return "null bitmap";
        }
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /**
     * ImageViewで、不等時に拡大すると汚いのでbitmapをリニアで縮小する。<br>
     * recycleがtrueの場合のみsrcはrecycleされる。<br>
     * 1x1より小さいサイズにならない。
     * 
     * @param src
     *            縮小させたいbitmap
     * @param newSize
     *            元のSizeから指定の比率
     * @param recycle 元のsrcを開放するかどうか(縮小されて、createされた場合のみ)
     * @return 厳選されたbitmap
     */
    public static Bitmap scaleGracefully(final Bitmap src, final float newSize, boolean recycle) {
        // Exactly 1.0 returns src itself, with no copy, and recycle has no effect.
        if (newSize == 1.0f) {
            return src;
        }

        Bitmap workImage = src;
        float scale = newSize;

        // Large reductions are done in repeated halvings, because a single filtered scale far
        // below one half samples too few source pixels. For 0.2: halve (0.4 left), halve (0.8
        // left), then scale by 0.8, since 0.5×0.5×0.8 = 0.2.
        while (scale < SCALE_THRESHOLD) {
            Bitmap tmpImage = scaleBitmap(workImage, SCALE_THRESHOLD);
            // Intermediate bitmaps are freed, but never the caller's src.
            if (workImage != src) {
                // 一番始めのbitmapは除く
                workImage.recycle();
            }
            workImage = tmpImage;
            scale = scale / SCALE_THRESHOLD;
        }

        // The remaining factor is at least 0.5 here. A newSize above 1 enlarges in a single step.
        Bitmap resultImage = scaleBitmap(workImage, scale);
        if (workImage != src) {
            // 一番始めのbitmapでないなら、リサイクル
            workImage.recycle();
        }

        // src is freed only when the caller asked for it and a distinct bitmap is returned.
        if (recycle) {
            if (src != resultImage) {
                src.recycle();
            }
        }
        return resultImage;
    }

    /**
     * 長辺をlimitまで縮小する
     *
     * @param src     元画像
     * @param limit   長辺1辺の上限
     * @param recycle 使用されない(元画像はrecycleされない)
     * @return 指定の長さまで縮小されたbitmap
     */
    public static Bitmap scaleGracefully(final Bitmap src, final int limit, boolean recycle) {
        // The longer side is scaled to limit. For 4000x3000 with limit 1000 the scale is 0.25. A
        // limit above the longer side gives a scale above 1, which enlarges. The inner call passes
        // false, so src is never recycled whatever the flag says.
        final float scale = (float) limit / (float) Math.max(src.getWidth(), src.getHeight());
        return scaleGracefully(src, scale, false);
    }

    /**
     * 指定されたファイルから、短辺をmaxSizeまで縮小する。<br>
     * あまりbitmapが大きいと落ちるので、実際にデコードするときは短辺をオーバーした大きさで取得。<br>
     *
     * @param src     画像パス
     * @param maxSize 短辺の上限
     * @return 指定の長さまで縮小されたbitmap
     */
    public static Bitmap scaleGracefully(final String src, final int maxSize) {

        // 一度サイズだけを取得する
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, opt);
        // 短辺をmaxSizeにした縮小率
        int v = Math.min(opt.outHeight, opt.outWidth) / maxSize;

        // The decoder rounds inSampleSize down to a power of two and treats values of 1 or less as
        // 1. For 3000x4000 with maxSize 800, v=3 decodes at 1/2 (1500x2000), so the short side
        // stays at or above maxSize.
        opt.inSampleSize = v;
        opt.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(src, opt);
        // null means the file could not be decoded.
        if (bmp == null) {
            return null;
        }
        // Capped at 1, so a small image is never enlarged. A short side of 1500 with maxSize 800
        // gives about 0.533.
        final float scale = Math.min(1, (float) maxSize / Math.min(bmp.getWidth(), bmp.getHeight()));

        return scaleGracefully(bmp, scale, true);
    }

    /**
     * bitmapを縮小拡大する。<br>
     * 0x0にはならない。
     * 
     * @param src
     *            元画像
     * @param scale
     *            比率
     * @return scaleに合わせて拡大縮小されたbitmap
     */
    static Bitmap scaleBitmap(final Bitmap src, final float scale) {
        // Each side is truncated and then clamped to at least 1. The last argument enables
        // filtered scaling.
        return Bitmap.createScaledBitmap(src, Math.max((int) (src.getWidth() * scale), 1), Math.max(
                (int) (src.getHeight() * scale), 1), true);
    }

    /**
     * bitmapの左端座標を返す Util.
     * 
     * @param pixels
     *            bitmapのpixel列
     * @param minX
     *            探索範囲のxの最小値
     * @param maxX
     *            探索範囲のxの最大値
     * @param minY
     *            探索範囲のyの最小値
     * @param maxY
     *            探索範囲のyの最大値
     * @param stepX
     *            1行に含まれるpixel数
     * @return 左端座標
     */
    static int getXBegin(final int[] pixels, int minX, final int maxX, final int minY, final int maxY, final int stepX) {
        // Columns are scanned left to right, with x below maxX and y up to maxY inclusive. The
        // first column holding any non-transparent pixel wins. Returns maxX if none is found.
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                if (Color.alpha(pixels[y * stepX + x]) != 0) {
                    return x;
                }
            }
        }
        return maxX;
    }

    /**
     * bitmapの右端座標を返す Util.
     * 
     * @param pixels
     *            bitmapのpixel列
     * @param minX
     *            探索範囲のxの最小値
     * @param maxX
     *            探索範囲のxの最大値
     * @param minY
     *            探索範囲のyの最小値
     * @param maxY
     *            探索範囲のyの最大値
     * @param stepX
     *            1行に含まれるpixel数
     * @return 右端座標
     */
    static int getXEnd(final int[] pixels, final int minX, int maxX, final int minY, final int maxY, final int stepX) {
        // Columns are scanned from maxX down toward minX. Returns minX when no column above it has
        // an opaque pixel.
        while (maxX > minX) {
            for (int y = minY; y <= maxY; y++) {
                if (Color.alpha(pixels[y * stepX + maxX]) != 0) {
                    return maxX;
                }
            }
            --maxX;
        }
        return minX;
    }

    /**
     * bitmapの上端座標を返す Util.
     * 
     * @param pixels
     *            bitmapのpixel列
     * @param minX
     *            探索範囲のxの最小値
     * @param maxX
     *            探索範囲のxの最大値
     * @param minY
     *            探索範囲のyの最小値
     * @param maxY
     *            探索範囲のyの最大値
     * @param stepX
     *            1行に含まれるpixel数
     * @return 上端座標
     */
    static int getYBegin(final int[] pixels, final int minX, final int maxX, int minY, final int maxY, final int stepX) {
        // Rows are scanned from the top, with x up to maxX inclusive. Returns maxY when nothing is found.
        while (minY < maxY) {
            for (int x = minX; x <= maxX; x++) {
                if (Color.alpha(pixels[minY * stepX + x]) != 0) {
                    return minY;
                }
            }
            minY++;
        }
        return maxY;
    }

    /**
     * bitmapの下端座標を返す Util.
     * 
     * @param pixels
     *            bitmapのpixel列
     * @param minX
     *            探索範囲のxの最小値
     * @param maxX
     *            探索範囲のxの最大値
     * @param minY
     *            探索範囲のyの最小値
     * @param maxY
     *            探索範囲のyの最大値
     * @param stepX
     *            1行に含まれるpixel数
     * @return 下端座標
     */
    static int getYEnd(final int[] pixels, final int minX, final int maxX, final int minY, int maxY, final int stepX) {
        // Rows are scanned from maxY upward. Returns minY when nothing is found.
        while (maxY > minY) {
            for (int x = minX; x <= maxX; x++) {
                if (Color.alpha(pixels[maxY * stepX + x]) != 0) {
                    return maxY;
                }
            }
            maxY--;
        }
        return minY;
    }

    /**
     * アルファの情報だけを元にbitmapをトリミングした領域を取得する.<br>
     * 新しいbitmapが作られた場合、元のbitmapはrecycleされる
     * 
     * @param src
     *            元画像
     * @return 透明な行・列がなくなったbitmap
     */
    public static Bitmap trimBitmap(final Bitmap src) {
        // maxX and maxY are inclusive last indices, and the row stride equals the width.
        final int maxX = src.getWidth() - 1;
        final int maxY = src.getHeight() - 1;
        final int stepX = src.getWidth();

        final int arraySize = src.getWidth() * src.getHeight();
        final int[] pixels = new int[arraySize];
        // Copies every pixel into an int array. A 2000x2000 bitmap needs 16 MB.
        src.getPixels(pixels, 0, stepX, 0, 0, src.getWidth(), src.getHeight());

        int minX, minY, w, h;
        // Column bounds are found first. The row searches then look only inside those columns.
        minX = getXBegin(pixels, 0, maxX, 0, maxY, stepX);
        w = getXEnd(pixels, minX, maxX, 0, maxY, stepX);
        minY = getYBegin(pixels, minX, w, 0, maxY, stepX);
        h = getYEnd(pixels, minX, w, minY, maxY, stepX);

        // The edges are inclusive, hence the +1. minX 10 and w 19 give a width of 10.
        Bitmap retImage = Bitmap.createBitmap(src, minX, minY, w - minX + 1, h - minY + 1);
        // createBitmap may hand back src itself when the region covers all of it. Freeing it then
        // would destroy the result.
        if (retImage != src) {
            src.recycle();
        }

        return retImage;
    }

    /**
     * 指定した角度で画像を回転させる。<br>
     *
     * @param src     画像
     * @param degree  回転させる角度
     * @param recycle 元画像をrecycleさせるかどうか
     * @return 回転された画像
     */
    public static Bitmap rotate(final Bitmap src, final int degree, boolean recycle) {
        // Any multiple of 360, including 0 and negative values, returns src unchanged.
        if (degree % 360 == 0) {
            return src;
        }

        // 回転用のmatrix生成
        Matrix matrix = new Matrix();
        // 回転角度をセット
        matrix.setRotate(degree, (float) src.getWidth() / 2, (float) src.getHeight() / 2);
        // bitmap生成
        Bitmap rotAngImage = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

        if (recycle && rotAngImage != src) {
            src.recycle();
        }

        return rotAngImage;
    }
}
