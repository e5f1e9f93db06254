// Stand-in for the maker's toolkit com.ijj.tookit (not served): saves bitmaps to the app's files
// and to the device gallery (MediaStore).
package com.ijj.tookit.file;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class IFileUtils {
    private static IFileUtils instance;

    public static synchronized IFileUtils getInstance() {
        if (instance == null) instance = new IFileUtils();
        return instance;
    }

    /** Writes the bitmap as a new JPEG under the app's external (else internal) files; returns its path. */
    public String saveBitmap2Jpg(Bitmap bitmap) throws IOException {
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(Utils.getApp().getFilesDir(), "pictures");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + IImageType.JPEG.suffix);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(IImageType.JPEG.format, 95, out);
        }
        return file.getAbsolutePath();
    }

    /** Adds the bitmap to the gallery (Pictures/) and returns its content uri. */
    public Uri saveBitmap2Gallery(Bitmap bitmap, IImageType type) throws IOException {
        ContentResolver resolver = Utils.getApp().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + type.suffix);
        values.put(MediaStore.Images.Media.MIME_TYPE, type.mimeType);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) throw new IOException("gallery refused the picture");
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null || !bitmap.compress(type.format, 95, out)) throw new IOException("picture not written");
        }
        return uri;
    }
}
