/*
 * Loads image files as bitmaps and resolves picked image URIs to file paths. createBitmap scales a
 * file with ImageUtils.scaleGracefully, then rotates the result to match its EXIF orientation tag.
 * getPath classifies a URI by scheme and provider authority. It then takes the path from the URI
 * or document id, asks the provider's _data column for it, or, for Google Drive, copies the
 * content into a cache-directory temp file and returns that file's path.
 */
package jp.co.milazo.android.blog.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    private static final String TAG = "BitmapUtil";
    /**
     * Used when createBitmap receives a target length of zero or less.
     */
    private static final int DEFAULT_TARGET_LENGTH = 800;

    public static Bitmap createBitmap(String imagePath, int targetLength, int orientation) {
        if (targetLength <= 0) {
            targetLength = DEFAULT_TARGET_LENGTH;
        }
        // Only a hint to collect before decoding; the runtime may ignore it.
        System.gc();
        Bitmap bitmap = ImageUtils.scaleGracefully(imagePath, targetLength);
        // A null from scaling is passed straight back to the caller without reading EXIF data.
        if (bitmap == null) {
            return null;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            String orientationString = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);

            orientation = 0;
            // Maps the EXIF orientation tag to clockwise degrees: 6 gives 90, 3 gives 180, 8 gives
            // 270, and any other value, including 1 for normal, leaves the image unrotated. A
            // missing tag comes back null, Integer.valueOf then throws NumberFormatException, and
            // the catch below returns the scaled bitmap unrotated.
            switch (Integer.valueOf(orientationString)) {
                case 6:
                    orientation = 90;
                    break;
                case 3:
                    orientation = 180;
                    break;
                case 8:
                    orientation = 270;
                    break;
            }

            if (orientation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);

                System.gc();
                Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);

                // Bitmap.createBitmap may return the source itself; recycling it then would
                // destroy the result, so the original is freed only when a distinct copy was made.
                if (adjustedBitmap != bitmap) {
                    bitmap.recycle();
                }
                return adjustedBitmap;
            }
        } catch (IOException | NumberFormatException e) {
            Log.w(TAG, e.getMessage(), e);
        }
        return bitmap;
    }

    private enum ImageUriType {
        UNKNOWN,
        MEDIA,
        DOWNLOADS,
        EXTERNAL_STORAGE,
        OTHER,
        FILE,
        GOOGLE_DRIVE,
    }

    /**
     * Returns null for a null URI or a URI whose scheme is neither file nor content.
     */
    public static String getPath(final Context context, final Uri uri) {
        switch (detectImageUriType(uri)) {
            case MEDIA:
                return getMediaPath(context, uri);
            case DOWNLOADS:
                return getDownloadsPath(context, uri);
            case EXTERNAL_STORAGE:
                return getExternalStoragePath(uri);
            case OTHER:
                return getOtherContentPath(context, uri);
            case FILE:
                return uri.getPath();
            case GOOGLE_DRIVE:
                return getGoogleDrivePath(context, uri);
            default:
                return null;
        }
    }

    private static String getMediaPath(final Context context, final Uri uri) {
        // Media document ids have the form "image:42"; the part after the colon is the _id looked
        // up in the external images table. An id without a colon throws
        // ArrayIndexOutOfBoundsException.
        final String id = DocumentsContract.getDocumentId(uri);
        final String[] split = id.split(":");
        final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String selection = "_id=?";
        final String[] selectionArgs = new String[]{split[1]};
        return getDataColumn(context, contentUri, selection, selectionArgs);
    }

    private static String getOtherContentPath(final Context context, final Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    private static String getDownloadsPath(final Context context, final Uri uri) {
        final String id = DocumentsContract.getDocumentId(uri);
        // A "raw:" id already holds the path, so "raw:/storage/emulated/0/Download/a.jpg" yields
        // everything after the four-character prefix.
        if (id.startsWith("raw:")) {
            return id.substring(4);
        }
        // Any other id must be numeric; it is appended to the public downloads URI, and a
        // non-numeric id throws NumberFormatException.
        final Uri contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
        return getDataColumn(context, contentUri, null, null);
    }

    /**
     * Reads only the _data column of the first row and returns null when the query gives no cursor
     * or no rows. The finally block closes the cursor on every path, including the early return.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String getGoogleDrivePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            // 内部ストレージにコピーする
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            if (pfd == null) {
                return null;
            }
            is = new ParcelFileDescriptor.AutoCloseInputStream(pfd);
            // Each call creates a new temp file, and nothing in this class deletes it.
            String outFile = getTempFileName(context);
            os = new FileOutputStream(outFile);
            int read;
            byte[] bytes = new byte[4096];
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            while ((read = is.read(bytes)) != -1) {
                os.write(bytes, 0, read);
            }
            return new File(outFile).getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, e.getMessage(), e);
            return null;
        } finally {
            // Closing the AutoCloseInputStream also closes the underlying file descriptor.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    // 想定外
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    // 想定外
                }
            }
        }
    }

    private static String getTempFileName(Context context) throws IOException {
        File outputDDir = context.getCacheDir();
        // A null suffix makes createTempFile use ".tmp", giving names like image12345.tmp in the
        // cache directory.
        File outputFile = File.createTempFile("image", null, outputDDir);
        return outputFile.getAbsolutePath();
    }

    private static String getExternalStoragePath(final Uri uri) {
        final String id = DocumentsContract.getDocumentId(uri);
        final String[] split = id.split(":");
        // The part after the colon is the path on the volume that the part before it names; a
        // volume other than primary is mounted under /storage/<volume id>.
        if (!"primary".equalsIgnoreCase(split[0])) {
            return "/storage/" + split[0] + "/" + split[1];
        }
        // On the primary volume, "primary:DCIM/a.jpg" becomes the external storage directory
        // followed by "/DCIM/a.jpg".
        return Environment.getExternalStorageDirectory() + "/" + split[1];
    }

    private static ImageUriType detectImageUriType(Uri imageUri) {
        if (imageUri == null) {
            return ImageUriType.UNKNOWN;
        }
        String scheme = imageUri.getScheme();
        // The file scheme is tested before any authority, so a file URI never reaches the provider
        // checks.
        if ("file".equals(scheme)) {
            // FILE
            return ImageUriType.FILE;
        }
        String authority = imageUri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // ExternalStorage
            return ImageUriType.EXTERNAL_STORAGE;
        }
        if ("com.android.providers.downloads.documents".equals(authority)) {
            // Downloads
            return ImageUriType.DOWNLOADS;
        }
        if ("com.android.providers.media.documents".equals(authority)) {
            // MediaStore
            return ImageUriType.MEDIA;
        }
        // Any remaining content URI is queried directly for its _data column; a URI with another
        // scheme is UNKNOWN, and getPath returns null.
        if ("com.google.android.apps.docs.storage".equals(authority)) {
            // Googledrive
            return ImageUriType.GOOGLE_DRIVE;
        }
        // other
        return "content".equals(scheme) ? ImageUriType.OTHER : ImageUriType.UNKNOWN;
    }
}
