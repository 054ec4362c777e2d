package com.ixnorel.sixai.utils;

import android.os.Environment;

import com.ixnorel.sixai.MyApplication;

/**
 * 文件路径
 */
public class FileUtils {
    /**
     * 安装包下载目录 (the app's own download folder, covered by the FileProvider paths)
     */
    public static String downloadPath = MyApplication.getContext()
            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";

    public static String getPackageName() {
        return MyApplication.getContext().getPackageName();
    }
}
