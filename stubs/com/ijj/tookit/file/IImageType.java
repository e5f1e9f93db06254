// Stand-in for the maker's toolkit com.ijj.tookit (not served): the picture formats IFileUtils writes.
package com.ijj.tookit.file;

import android.graphics.Bitmap;

public enum IImageType {
    JPEG(Bitmap.CompressFormat.JPEG, "image/jpeg", ".jpg"),
    PNG(Bitmap.CompressFormat.PNG, "image/png", ".png");

    public final Bitmap.CompressFormat format;
    public final String mimeType;
    public final String suffix;

    IImageType(Bitmap.CompressFormat format, String mimeType, String suffix) {
        this.format = format;
        this.mimeType = mimeType;
        this.suffix = suffix;
    }
}
