/*
 * Backs MediaStore image queries under Robolectric with an in-memory table: install clears the
 * rows and registers this provider under MediaStore.AUTHORITY, add writes a solid-colour PNG to
 * disk and appends a row for it, and query answers from those rows. The rows live in a static
 * list, so the provider instance Robolectric creates and the test's static calls share them, and
 * install must run before each test adds photos. Queries return rows newest first unless an
 * ascending sort is asked for, and a selection argument filters by bucket id.
 */
package jp.co.milazo.android.blog.jobs.pictures;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Test support: the device's photo store under Robolectric. A media provider (authority
 * "media") answers the MediaStore.Images queries of CommonUtils from rows added here, each
 * pointing at a real PNG file.
 */
public class DevicePhotos extends ContentProvider {
    /**
     * Each row holds, in this order: id, display name, file path, bucket id, bucket name and an
     * insertion sequence; column() maps projection names onto these indexes.
     */
    private static final List<Object[]> rows = new ArrayList<>();

    /** Registers the provider with no photos. */
    static void install() {
        rows.clear();
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
    }

    /** Adds a photo row (newest last); the file is written as a PNG of the given size. */
    static File add(File dir, String name, String bucketId, String bucketName, int w, int h) {
        File file = new File(dir, name);
        png(file, w, h);
        // The id is the 1-based position as a string and the sequence is the 0-based one, so a
        // third photo gets id "3" and sequence 2.
        rows.add(new Object[] {String.valueOf(rows.size() + 1), name, file.getPath(), bucketId, bucketName,
                (long) rows.size()});
        return file;
    }

    /** Adds a row whose file does not exist. */
    static void addMissing(String path, String bucketId, String bucketName) {
        // Same row layout as add, but no file is written, so readers of the path find nothing.
        rows.add(new Object[] {String.valueOf(rows.size() + 1), new File(path).getName(), path, bucketId,
                bucketName, (long) rows.size()});
    }

    static void png(File file, int w, int h) {
        // Parent folders are created first so callers can name files in folders that do not exist
        // yet.
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, w, h);
        g.dispose();
        try {
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            // The IOException is rethrown unchecked so the static helpers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        List<Object[]> sorted = new ArrayList<>(rows);
        // Rows are kept in insertion order, so reversing gives newest first; a null sort order or
        // any order ending in DESC reverses, and any other order, such as one ending in ASC, keeps
        // insertion order. The column named in the sort order is not read.
        if (sortOrder == null || sortOrder.endsWith("DESC")) {
            java.util.Collections.reverse(sorted);
        }
        for (Object[] row : sorted) {
            // The selection string itself is ignored: only the first selection argument is
            // compared with the bucket id, and null arguments return every row.
            if (selectionArgs != null && !selectionArgs[0].equals(row[3])) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row[column(projection[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static int column(String name) {
        switch (name) {
            case MediaStore.Images.Media._ID: return 0;
            case MediaStore.Images.Media.DISPLAY_NAME: return 1;
            case MediaStore.Images.Media.DATA: return 2;
            case MediaStore.Images.Media.BUCKET_ID: return 3;
            case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: return 4;
            // Any column not listed, such as a date column used for sorting, is answered with the
            // insertion sequence, so newer photos carry larger values.
            default: return 5;
        }
    }

    /**
     * The provider is read-only: type lookups and all writes return null or zero and change
     * nothing.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
