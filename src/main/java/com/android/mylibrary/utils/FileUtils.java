package com.android.mylibrary.utils;

import android.os.Environment;

public class FileUtils {

    /**
     * True when external storage is mounted for reading and writing.
     */
    public static boolean isSDIsMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
