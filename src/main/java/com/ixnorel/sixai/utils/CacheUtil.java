/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize sums both
 * trees with folderSize and formats the total; clearAllCache deletes everything inside both
 * folders but keeps the folders themselves. A null external folder counts as zero and is skipped.
 */
package com.ixnorel.sixai.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清除 (internal and external cache folders)
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * Recursive: a file counts its length and a folder the sum of its children; when listFiles
     * returns null the folder adds nothing.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are deleted first because File.delete fails on a non-empty folder; on a
            // plain file listFiles is null, so the recursion returns at once.
            deleteChildren(child);
            child.delete();
        }
    }

    /**
     * Steps of 1024: 512 gives 512B, 1536 gives 1.50KB, 3145728 gives 3.00MB; Locale.US keeps the
     * dot as decimal mark.
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        return String.format(Locale.US, "%.2fMB", kb / 1024.0);
    }
}
