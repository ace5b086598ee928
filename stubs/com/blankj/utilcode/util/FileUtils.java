// Stand-in for utilcode's FileUtils (the served utilcode is built on androidx): the one member
// this app calls.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** The file at that path, or null for a null or blank path. */
    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }
}
