// Stand-in for the mind-map library com.shangyi.swdtlib (not served): reads a map back out of its zip.
package com.shangyi.swdtlib.util;

import java.io.ObjectInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SwUtil {

    /** The object serialised in entry entryName of the zip at zipPath, or null if there is none. */
    public static Object zip2Object(String zipPath, String entryName) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            ZipEntry entry = zip.getEntry(entryName);
            if (entry == null) return null;
            try (ObjectInputStream in = new ObjectInputStream(zip.getInputStream(entry))) {
                return in.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
