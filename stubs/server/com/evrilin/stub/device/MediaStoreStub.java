// Stand-in for the device's media store (the "media" content provider): the pictures on the "device" are
// the image files in stubs/data/media; queries list them with the columns the picture selector reads,
// and inserted images (saved pictures) are written next to them under the app's files.
package com.evrilin.stub.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreStub extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_ADDED, "duration"};

    private final List<File> files = new ArrayList<>();

    /** Registers the stand-in as the "media" provider of the running app. */
    public static void install(Context context) {
        Robolectric.setupContentProvider(MediaStoreStub.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        File dir = new File(System.getProperty("stubs.dir", "stubs"), "data/media");
        File[] found = dir.listFiles((d, n) -> n.endsWith(".png") || n.endsWith(".jpg"));
        if (found != null) {
            Arrays.sort(found);
            for (File f : found) files.add(f.getAbsoluteFile());
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored here: every row carries all nine
        // columns, newest first. The platform's media provider honors these arguments.
        MatrixCursor c = new MatrixCursor(COLUMNS);
        if (uri.getPath() == null || !uri.getPath().contains("/images/")) {
            return c;
        }
        long only = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")
                ? Long.parseLong(uri.getLastPathSegment()) : -1;
        // newest first, as DATE_ADDED DESC asks
        for (int i = files.size() - 1; i >= 0; i--) {
            File f = files.get(i);
            long id = i + 1;
            if (only >= 0 && only != id) continue;
            int[] size = pngSize(f);
            c.addRow(new Object[]{id, f.getPath(), f.getName(), f.getName().endsWith(".png") ? "image/png" : "image/jpeg",
                    f.length(), size[0], size[1], f.lastModified() / 1000 + id, 0});
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = new File(getContext().getFilesDir(), "media");
        dir.mkdirs();
        String name = values == null || values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == null
                ? "image_" + files.size() : values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File f = new File(dir, new File(name).getName());
        try {
            f.createNewFile();
        } catch (IOException e) {
            return null;
        }
        files.add(f);
        return ContentUris.withAppendedId(uri, files.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int i = (int) ContentUris.parseId(uri) - 1;
        if (i < 0 || i >= files.size()) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(files.get(i), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Every URI gets the wildcard image type in this stub, whereas the platform's provider
        // reports each item's own MIME type.
        return "image/*";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is removed and zero rows are reported, whereas the platform's provider deletes
        // matching rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static int[] pngSize(File f) {
        try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.FileInputStream(f))) {
            byte[] head = new byte[16];
            in.readFully(head);
            return new int[]{in.readInt(), in.readInt()};
        } catch (IOException e) {
            return new int[]{0, 0};
        }
    }
}
