package com.dorvevo.module_office_tools;

import android.content.Context;
import android.media.MediaScannerConnection;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's media scanner, which reports each scanned file back (Robolectric's only records it). */
@Implements(MediaScannerConnection.class)
public class DeviceMediaScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        if (paths == null || callback == null) return;
        for (String path : paths) callback.onScanCompleted(path, null);
    }
}
