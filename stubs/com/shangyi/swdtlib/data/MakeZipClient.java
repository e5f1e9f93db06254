// Stand-in for the mind-map library com.shangyi.swdtlib (not served): zips a folder into one file.
package com.shangyi.swdtlib.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MakeZipClient {

    /** Writes every file under dirPath (which ends in "/") into zipFile, named relative to dirPath. */
    public void create(String dirPath, File zipFile) {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            add(out, new File(dirPath), "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void add(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                add(out, file, prefix + file.getName() + "/");
                continue;
            }
            out.putNextEntry(new ZipEntry(prefix + file.getName()));
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            out.closeEntry();
        }
    }
}
